package com.zenvelio.iptv.data.local.cache

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date
import java.util.TreeMap

/**
 * A channel's EPG: each day (the Date its programmes are listed under) with that day's programmes
 * in airing order. Days are kept in date order, so iterating walks the whole schedule in time.
 */
class EpgCacheEntry : TreeMap<Date, ArrayList<ChannelEpgProgramme>>() {

    /** The programme airing now (CET): started at or before now and not yet ended. */
    val currentProgramme: ChannelEpgProgramme?
        get() {
            val now = cetNowTime().millis
            return programmes().firstOrNull { programme ->
                val start = programme.start?.time ?: return@firstOrNull false
                val stop = programme.stop?.time ?: return@firstOrNull false
                now in start until stop
            }
        }

    /** The programme after the given one, across days; none after the last or for an unknown one. */
    fun getNextProgramme(programme: ChannelEpgProgramme?): ChannelEpgProgramme? {
        programme ?: return null
        val all = programmes()
        val index = all.indexOf(programme)
        return if (index == -1) null else all.getOrNull(index + 1)
    }

    fun findProgrammeBy(contentId: Long): ChannelEpgProgramme? =
        programmes().firstOrNull { it.contentId == contentId }

    private fun programmes(): List<ChannelEpgProgramme> = values.flatten()
}
