package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode

class PromoAcceptedLambda : (Any) -> Unit {
    /**
     * Throws ClassCastException unless p1 is a Number.
     */
    override fun invoke(p1: Any) {
        (p1 as Number).toInt()
        ErrorCode.PROMO_CODE_ACCEPTED.toValue()
    }

    /**
     * The class holds no state, so one shared instance serves all callers.
     */
    companion object {
        @JvmField
        val instance = PromoAcceptedLambda()
    }
}
