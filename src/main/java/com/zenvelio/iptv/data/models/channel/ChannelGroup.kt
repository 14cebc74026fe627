package com.zenvelio.iptv.data.models.channel

import android.os.Parcelable
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import kotlinx.parcelize.Parcelize

/**
 * A group of channels; typeVodContent marks an adult (protected) group.
 */
@Parcelize
data class ChannelGroup(
    val id: Int,
    val name: String?,
    val channels: List<Channel>,
    val typeVodContent: VodGroupContentType?,
) : Parcelable
