package com.zenvelio.iptv.data.models.vod.shows

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TvShowSeason(
    val seasonId: Int,
    val seasonNumber: Int,
) : Parcelable
