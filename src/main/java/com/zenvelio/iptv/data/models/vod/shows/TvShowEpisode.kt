package com.zenvelio.iptv.data.models.vod.shows

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TvShowEpisode(
    val episodeId: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    /** Seconds watched, where the user stopped last; null when never played. */
    val watchedLength: Long? = null,
) : Parcelable
