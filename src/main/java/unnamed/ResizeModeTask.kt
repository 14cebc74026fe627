package unnamed

import com.zenvelio.iptv.uiutils.AppPlayerView

/**
 * Id 1 is the only one built: it applies resizeMode (an AspectRatioFrameLayout.RESIZE_MODE_*
 * value) to the player view.
 */
class ResizeModeTask(private val view: AppPlayerView, private val resizeMode: Int, private val id: Int) : Runnable {
    override fun run() {
        view.playerView.resizeMode = resizeMode
    }
}
