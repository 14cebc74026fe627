package unnamed

import android.content.Intent
import android.view.View
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import com.zenvelio.iptv.front.vod.VodListActivity

/**
 * Id 10 needs a CodeVerificationActivity and any other id a VodHomeActivity (16 is built); a
 * target of the wrong type throws ClassCastException on click.
 */
class ClickHandler(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            10 -> {
                val activity = target as CodeVerificationActivity
                // Resending signs the stored number up again; the answer comes back through the
                // sign-up observer, which shows it in a dialog.
                activity.signUpViewModel.signUp(activity.appFlavor(), activity.prefs.username)
            }
            else -> {
                // View all of the favourites section opens the favourites list.
                val activity = target as VodHomeActivity
                activity.startActivity(
                    Intent(activity, VodListActivity::class.java)
                        .putExtra("list_type", VodListActivity.ListType.FAVORITES)
                )
            }
        }
    }
}
