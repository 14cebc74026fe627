/*
 * Calling this no-argument callback runs the given VodListActivity's callLogout; it keeps no
 * state.
 */
package unnamed

import com.zenvelio.iptv.front.vod.VodListActivity

class LogoutConfirmListener(private val activity: VodListActivity) : () -> Unit {
    override fun invoke() {
        activity.callLogout()
    }
}
