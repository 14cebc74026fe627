package com.zenvelio.iptv.data.remote.responses

/**
 * The adverts of the home screen, one row each.
 */
data class MobAdvertsResponse(
    val rows: List<Row>,
) {
    /** url is opened in a browser when the row has no action. */
    data class Row(
        val imageUrl: String?,
        val action: AdvertAction?,
        val url: String?,
    )
}
