package com.zenvelio.iptv.data.remote.responses

/**
 * The adverts of the home screen: each row shows its adverts in turn.
 */
data class MobAdvertsResponse(
    val rows: List<Row>,
) {
    data class Row(
        val adverts: List<Advert>,
    )

    /** url is opened in a browser when the advert has no action. */
    data class Advert(
        val imageUrl: String?,
        val action: AdvertAction?,
        val url: String?,
    )
}
