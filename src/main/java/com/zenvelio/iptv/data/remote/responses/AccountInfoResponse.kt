package com.zenvelio.iptv.data.remote.responses

/**
 * The account's contact data and the support numbers of each country.
 */
data class AccountInfoResponse(
    val email: String?,
    val login: String?,
    val countries: List<CountrySupport>,
) {
    data class CountrySupport(
        val icon: String?,
        val name: String?,
        val numbersList: List<String>,
    )
}
