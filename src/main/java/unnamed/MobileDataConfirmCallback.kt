package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity

/**
 * Play of the mobile-data warning on the channel details screen: the channel is played, or cast
 * when a cast session is connected.
 */
class MobileDataConfirmCallback(private val activity: ChannelDetailsActivity, private val channel: Channel?) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        activity.playOrCast(channel, activity.castingAndConnected)
    }
}
