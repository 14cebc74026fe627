package com.zenvelio.iptv.data.remote.responses

/**
 * A country sign-up takes phone numbers from; imsi is its dialling prefix.
 */
data class Country(
    val code: String?,
    val iso2Code: String?,
    val imsi: String?,
)
