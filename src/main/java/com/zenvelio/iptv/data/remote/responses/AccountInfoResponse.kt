package com.zenvelio.iptv.data.remote.responses

/**
 * The account's contact data and the support numbers of each country.
 */
data class AccountInfoResponse(
    val email: String?,
    val login: String?,
    val countries: List<CountrySupport>,
    /** The account's packages, shown on the info screen's packages tab; null when none are sent. */
    val packages: List<PackageInfo>? = null,
) {
    data class CountrySupport(
        val icon: String?,
        val name: String?,
        val numbersList: List<String>,
    )

    data class PackageInfo(
        val name: String?,
        val price: String?,
        val expire: String?,
    )
}
