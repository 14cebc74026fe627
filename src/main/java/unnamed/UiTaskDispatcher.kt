/*
 * Runs one of three queued UI or playback steps, picked by selector; any other selector does
 * nothing. Selector 0 forwards a downstream-format-changed event with the dispatcher's window
 * index and media period id. Selector 2 connects the fullscreen layout's overlay controls to the
 * controller. Selector 3 shows a programme's date and updates its entry for a channel on an EPG
 * screen.
 */
package unnamed

import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenController
import com.zenvelio.iptv.front.channels.portrait.EpgFragment

class UiTaskDispatcher(
    val owner: Any,
    val selector: Int,
    val context: Any,
    val payload: Any
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> (context as MediaSourceEventListener).onDownstreamFormatChanged(
                (owner as MediaSourceEventListener.EventDispatcher).windowIndex,
                (owner as MediaSourceEventListener.EventDispatcher).mediaPeriodId,
                payload as MediaLoadData,
            )

            2 -> {
                val controller = owner as ChannelFullScreenController
                val binding = context as ChannelFullscreenPlayerLayoutBinding
                val channel = payload as Channel
                val controls = binding.playerOverlayControls
                // The controller's reference is set even when the controls are null, so it always
                // matches this binding; binding happens only when controls exist.
                controller.playerControls = controls
                controls?.bind(
                    channel.maxDelay,
                    ChannelFullScreenController.ActionRouter(controller)
                )
            }

            3 -> {
                val fragment = owner as EpgFragment
                val programme = context as ChannelEpgProgramme
                val channel = payload as Channel
                // Each of the two updates is skipped on its own when the fragment's binding, date
                // switch or adapter is null.
                fragment.binding?.epgDateSwitch?.setDate(programme)
                fragment.adapter?.updateProgrammeView(channel, programme)
            }
        }
    }
}
