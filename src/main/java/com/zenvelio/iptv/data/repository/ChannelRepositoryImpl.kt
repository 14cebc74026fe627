/*
 * Serves channel groups, play URLs and favourite changes straight from ChannelApi, and builds each
 * channel's EPG from EpgApi, grouped by CET day. The grouped EPG is kept in an in-memory map by
 * channel id, so a later call with useCache answers without the network. refresh first empties
 * that map for every channel.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.ChannelApi
import com.zenvelio.iptv.data.remote.EpgApi
import com.zenvelio.iptv.data.remote.apiCall
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.ConcurrentHashMap

class ChannelRepositoryImpl(private val channelApi: ChannelApi, private val epgApi: EpgApi) : ChannelRepository {

    /** Each channel's EPG as last loaded, by channel id. */
    private val epgCache = ConcurrentHashMap<Int, EpgCacheEntry>()

    override suspend fun getChannelGroupsBy(withAdult: Boolean, type: Int, version: Int): DataResource<List<ChannelGroup>, ResourceError> =
        apiCall { channelApi.getChannelGroups(withAdult, type, version) }

    override suspend fun getEpgDataViaNetwork(
        refresh: Boolean,
        channel: Channel?,
        useCache: Boolean
    ): DataResource<Pair<EpgDataEntry, Channel>, ResourceError> {
        // A null channel gives an Error with no body and code -1, before any cache or network
        // step.
        channel ?: return DataResource.Error(null, -1)
        // Clearing comes before the cache lookup, so refresh together with useCache still fetches.
        if (refresh) epgCache.clear()
        if (useCache) epgCache[channel.id]?.let { return DataResource.Success(EpgDataEntry(it) to channel) }
        // The days asked for reach back as far as the channel's archive does, and on to tomorrow.
        val today = cetNowTime().withTimeAtStartOfDay()
        // Rounds maxDelay seconds up to whole days: 90000 gives 2, 86400 gives 1 and 0 gives 0.
        val daysBack = ((channel.maxDelay + DAY_SECONDS - 1) / DAY_SECONDS)
        val resource = apiCall {
            epgApi.getEpg(channel.id, today.minusDays(daysBack).toString(DAY), today.plusDays(1).toString(DAY))
        }
        return resource.mapSuccess { programmes ->
            val entry = EpgCacheEntry()
            // Each programme is listed under the CET day it starts on.
            programmes.forEach {
                entry.getOrPut(DateTime(it.start, CET).withTimeAtStartOfDay().toDate()) { arrayListOf() }.add(it)
            }
            // The entry is stored even when useCache is false, so the next cached call finds it; a
            // failed call leaves the map as it was.
            epgCache[channel.id] = entry
            EpgDataEntry(entry) to channel
        }
    }

    override suspend fun getPlayUrl(channelId: Int, offset: Long): DataResource<PlayChannelSuccess, ResourceError> =
        apiCall { channelApi.getPlayUrl(channelId, offset) }

    override suspend fun updateFavorite(channelId: Int, favorite: Boolean, withAdult: Boolean): DataResource<List<ChannelGroup>, ResourceError> =
        apiCall { channelApi.updateFavorite(channelId, favorite, withAdult) }

    private companion object {
        const val DAY = "yyyy-MM-dd"
        /**
         * The number of seconds in one day, used to round the archive depth up.
         */
        const val DAY_SECONDS = 24 * 60 * 60
        val CET: DateTimeZone = DateTimeZone.forID("CET")
    }
}
