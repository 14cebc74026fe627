package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.main.MainActivity

/**
 * The info button of a listed channel opens its details, as the previews do; channels without
 * EPG ignore it.
 */
class ChannelInfoClickListener(private val activity: MainActivity) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        activity.showDetailsForPreview(channel)
    }
}
