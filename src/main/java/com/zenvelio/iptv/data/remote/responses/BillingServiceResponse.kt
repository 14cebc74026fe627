package com.zenvelio.iptv.data.remote.responses

/**
 * The answer of a billing call; messageCode tells which outcome it is.
 */
data class BillingServiceResponse(
    val messageCode: Int,
    val success: Boolean?,
)
