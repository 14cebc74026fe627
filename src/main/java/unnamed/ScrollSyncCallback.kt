package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.main.MainActivity

/**
 * Called by the lists' scroll sync helper for the channel whose preview should play. The stream
 * URL comes back through the activity's playUrl observer, which hands it to the helper.
 */
class ScrollSyncCallback(private val activity: MainActivity) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        activity.channelPlayUrlViewModel.getStreamUrl(true, channel.id, null)
    }
}
