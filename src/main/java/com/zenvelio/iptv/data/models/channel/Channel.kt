package com.zenvelio.iptv.data.models.channel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A live channel. maxDelay is how far back, in seconds, its archive reaches.
 */
@Parcelize
data class Channel(
    val id: Int,
    val name: String?,
    val iconUrl: String?,
    val iconUrlDark: String?,
    val epgProvided: Boolean,
    var favorite: Boolean,
    val groupId: Int,
    val maxDelay: Int,
) : Parcelable
