package unnamed

import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.vod.VodHomeActivity

/**
 * A tap in the domestic movies list opens the item's details, like the other VOD home lists.
 */
class DomesticMovieClickListener(private val activity: VodHomeActivity) : (VodItem) -> Unit {
    override fun invoke(item: VodItem) {
        activity.onVodItemSelected(item)
    }
}
