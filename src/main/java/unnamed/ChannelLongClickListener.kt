package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.main.MainActivity

/**
 * A long click on a listed channel toggles its favourite within the selected group; the updated
 * groups come back through the activity's channelGroups observer.
 */
class ChannelLongClickListener(private val activity: MainActivity) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        activity.channelUpdateViewModel.updateFavorite(channel, activity.selectedGroup, true)
    }
}
