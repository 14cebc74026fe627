package unnamed

import android.view.View
import com.zenvelio.iptv.uiutils.AppPlayerView

/**
 * Id 0 shows the player and hides the inactive image; any other id (1 is built) does the reverse.
 */
class PlayerVisibilityTask(private val view: AppPlayerView, private val id: Int) : Runnable {
    override fun run() {
        when (id) {
            0 -> {
                view.playerView.visibility = View.VISIBLE
                view.inactiveImage.visibility = View.GONE
            }
            else -> {
                view.playerView.visibility = View.GONE
                view.inactiveImage.visibility = View.VISIBLE
            }
        }
    }
}
