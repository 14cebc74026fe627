package com.zenvelio.iptv.data.remote.responses

/**
 * A billing account a package can be charged to; spinnerName is its label in the picker.
 */
data class ActiveBillingResponseItem(
    val spinnerName: String,
    val billingAccountId: Int?,
)
