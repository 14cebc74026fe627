/*
 * Slides the full-screen bottom controls to a target vertical translation over 500 ms. It does
 * nothing when the binding or the controls view is null.
 */
package unnamed

import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenController

class ControlsSlideRunnable(private val controller: ChannelFullScreenController,
                            private val translationY: Float) : Runnable {
    override fun run() {
        controller.binding?.bottomSheetControls
                ?.animate()
                ?.translationYBy(0f)
                ?.translationY(translationY)
                ?.setDuration(500L)
    }
}
