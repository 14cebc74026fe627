package unnamed

import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.front.vod.VodHomeActivity

/**
 * Play of the mobile-data warning on the VOD home screen: the held item is played without the
 * network checks, which have already run.
 */
class MobileDataConfirmListener(private val activity: VodHomeActivity, private val item: VodItem) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        activity.playVodItem(item)
    }
}
