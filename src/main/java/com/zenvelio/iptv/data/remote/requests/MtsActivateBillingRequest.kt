package com.zenvelio.iptv.data.remote.requests

/**
 * Charges a package to a postpaid billing account. confirmed is true when the user has agreed to
 * replace a package that is already active.
 */
data class MtsActivateBillingRequest(
    val packageId: Int?,
    val billingAccountId: Int?,
    val otp: String?,
    val confirmed: Boolean,
)
