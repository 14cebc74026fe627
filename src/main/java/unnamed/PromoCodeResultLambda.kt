/*
 * Only an accepted promo code clears the cached TV groups and the database; every other result is
 * ignored.
 */
package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.front.vod.VodHomeActivity

class PromoCodeResultLambda(val activity: VodHomeActivity) : Function1<Int, Unit> {
    override fun invoke(elem: Int) {
        if (ErrorCode.PROMO_CODE_ACCEPTED.toValue() == elem) {
            activity.cachedData.tvGroups.clear()
            activity.cleanupViewModel.clearDb()
        }
    }
}
