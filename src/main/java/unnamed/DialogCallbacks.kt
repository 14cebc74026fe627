package unnamed

/**
 * Shared stateless dialog callbacks.
 */
object DialogCallbacks {
    // The info screen refreshes nothing after a promo code, so its dialog callback does nothing.
    @JvmField
    val promoCodeAccepted: (Int) -> Unit = PromoAcceptedLambda.instance
}
