package com.zenvelio.iptv.data.models.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A movie or a show as the lists show it; length is in minutes.
 */
@Parcelize
data class VodItem(
    val itemId: Int,
    val title: String?,
    val description: String?,
    val smallPosterUrl: String?,
    val posterUrl: String?,
    val trailerUrl: String?,
    val videoPreviewUrl: String?,
    val director: String?,
    val castMembers: String?,
    val rating: String?,
    val length: Int?,
    val ageRating: Int?,
    val isFavorite: Boolean,
    val vodContentType: VodContentType,
    /** Seconds watched, where the user stopped last; null when never played. */
    val watchedLength: Long? = null,
) : Parcelable
