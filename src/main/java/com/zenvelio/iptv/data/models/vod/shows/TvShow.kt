/*
 * Holds a show's details, with its seasons and the VodItem it appears as in the lists, plus a
 * helper that rewrites http poster links to https.
 */
package com.zenvelio.iptv.data.models.vod.shows

import android.os.Parcelable
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class TvShow(
    val showId: Int,
    val title: String?,
    val description: String?,
    val smallPosterUrl: String?,
    val posterUrl: String?,
    val director: String?,
    val castMembers: String?,
    val rating: String?,
    val ageRating: Int?,
    val seasonsCount: Int,
    val tvShowSeasons: List<TvShowSeason>,
    val vodItem: VodItem?,
    var favorite: Boolean,
    val vodContentType: VodContentType,
) : Parcelable {
    /** The url with an http scheme turned to https; anything else as it is. */
    fun getPosterHttpsUrl(url: String?): String? =
        if (url?.startsWith("http://") == true) "https://" + url.removePrefix("http://") else url
}
