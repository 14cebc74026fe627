/*
 * Routes a channel pick to MainActivity: with playNow the channel plays at once; otherwise its
 * list position is stored and passed to the scroll helper.
 */
package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.main.MainActivity

class ChannelSelectionHandler(private val activity: MainActivity) : (Channel, Boolean) -> Unit {
    /**
     * A null adapter or a null position from it gives position 0.
     */
    override fun invoke(channel: Channel, playNow: Boolean) { when (playNow) { true -> { activity.playChannel(channel, true); activity.selectedChannelPosition = activity.channelPreviewsAdapter?.getPosition(channel) ?: 0 }; false -> { activity.selectedChannelPosition = activity.channelPreviewsAdapter?.getPosition(channel) ?: 0; activity.scrollSyncHelper?.goAndPlayAtPosition(activity.selectedChannelPosition) } } }
}
