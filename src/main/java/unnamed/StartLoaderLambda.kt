/*
 * Callback that ignores its Int argument and opens the loader activity from the code verification
 * screen.
 */
package unnamed

import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.navigation.Navigation

class StartLoaderLambda(private val activity: CodeVerificationActivity) :
    (Int) -> Unit {
    override fun invoke(it: Int) {
        Navigation.startLoaderActivity(activity)
    }
}
