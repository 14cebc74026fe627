package com.zenvelio.iptv.data.local.cache

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse

/**
 * What the screens share in memory for the session: the TV groups last loaded and the account
 * info.
 */
class CachedData {
    val tvGroups: MutableList<ChannelGroup> = mutableListOf()
    var info: AccountInfoResponse? = null

    /** Replaces the cached groups; with removeAdult, adult groups are left out. */
    fun updateGroups(groups: List<ChannelGroup>, removeAdult: Boolean) {
        val kept = if (removeAdult) groups.filter { it.typeVodContent != VodGroupContentType.ADULT } else groups
        tvGroups.clear()
        tvGroups.addAll(kept)
    }

    /** The channels of the cached group with this id; none when no such group is cached. */
    fun findChannelsForGroup(groupId: Int): List<Channel> =
        tvGroups.firstOrNull { it.id == groupId }?.channels ?: emptyList()

    fun clearCacheData() {
        tvGroups.clear()
        info = null
    }
}
