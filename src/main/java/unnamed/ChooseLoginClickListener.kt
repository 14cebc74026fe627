/*
 * Handles clicks on the login choice screen: kind 0 opens login, and any other kind opens new-user
 * registration.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.navigation.Navigation

class ChooseLoginClickListener(private val activity: ChooseLoginActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // run passes the activity as the argument to the Navigation function.
            0 -> activity.run(Navigation::navigateToLogin)
            else -> activity.run(Navigation::navigateToNewUserActivity)
        }
    }

}
