package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.front.main.MainActivity

class PromoAcceptedListener(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(code: Int) {
        // Only an accepted promo code clears the database and fetches the groups again, so new
        // channels show; other codes do nothing.
        if (ErrorCode.PROMO_CODE_ACCEPTED.toValue() == code) {
            activity.cleanupViewModel.clearDb()
            activity.reloadGroups()
        }
    }
}
