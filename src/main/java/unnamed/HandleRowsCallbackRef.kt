package unnamed

import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.front.home.HomeActivity

/**
 * Function object that passes each AdvertAction to handleRowsCallback; receiver must be a
 * HomeActivity or the call throws ClassCastException.
 */
internal class HandleRowsCallbackRef(
    private val receiver: Any?
) : Function1<AdvertAction, Unit> {
    override fun invoke(advert: AdvertAction) {
        (receiver as HomeActivity).handleRowsCallback(advert)
    }
}
