/*
 * Casts its argument to Number, takes its Int value and reads PROMO_CODE_ACCEPTED's value,
 * returning nothing; the companion holds one shared instance.
 */
package unnamed

import com.zenvelio.iptv.data.remote.responses.ErrorCode

class PromoAcceptedLambda : (Any) -> Unit {
    /**
     * Throws ClassCastException unless code is a Number.
     */
    override fun invoke(code: Any) {
        (code as Number).toInt()
        ErrorCode.PROMO_CODE_ACCEPTED.toValue()
    }

    companion object {
        @JvmField
        val instance = PromoAcceptedLambda()
    }
}
