/*
 * Toggles mute from the helper's current volume, not the stored preference, then saves the new
 * state and updates the icon; a null helper counts as unmuted.
 */
package unnamed

import android.view.MenuItem
import com.zenvelio.iptv.front.main.MainActivity

class MuteMenuClickListener(val activity: MainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val isMuted = activity.scrollSyncHelper?.volume == 0.0f
        activity.prefs.isMuted = !isMuted
        activity.scrollSyncHelper?.muteVolume(activity.prefs.isMuted)
        activity.updateMuteIcon(activity.prefs.isMuted)
        return true
    }
}
