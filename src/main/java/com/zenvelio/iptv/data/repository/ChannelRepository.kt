package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess

interface ChannelRepository {
    /** Adult groups are in the result only withAdult. */
    suspend fun getChannelGroupsBy(withAdult: Boolean, type: Int, version: Int): DataResource<List<ChannelGroup>, ResourceError>

    /**
     * The channel's EPG by day, next to the channel. useCache answers from the EPG loaded before,
     * if any; refresh first drops everything loaded before.
     */
    suspend fun getEpgDataViaNetwork(
        refresh: Boolean,
        channel: Channel?,
        useCache: Boolean
    ): DataResource<Pair<EpgDataEntry, Channel>, ResourceError>

    /** offset is how many seconds behind live to play; 0 plays live. */
    suspend fun getPlayUrl(channelId: Int, offset: Long): DataResource<PlayChannelSuccess, ResourceError>

    /** The groups come back as getChannelGroupsBy gives them, with the channel's new flag. */
    suspend fun updateFavorite(channelId: Int, favorite: Boolean, withAdult: Boolean): DataResource<List<ChannelGroup>, ResourceError>
}
