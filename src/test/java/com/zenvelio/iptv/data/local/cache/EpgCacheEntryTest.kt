/*
 * Checks EpgCacheEntry, a map from each day to that day's programmes, using times built around the
 * current clock. It covers which programme is running, which one follows another across days,
 * lookup by content id, and reading the server's JSON through Gson into EpgDataEntry. The entry is
 * filled with the newer day first, so the checks also show that the order of the days, not the
 * order of insertion, decides what follows what.
 */
package com.zenvelio.iptv.data.local.cache

import com.google.gson.Gson
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date

class EpgCacheEntryTest {
    private val hour = 3_600_000L
    private val now = System.currentTimeMillis()

    /**
     * Times are absolute milliseconds; only start and stop matter to the schedule checks.
     */
    private fun programme(contentId: Long, from: Long, to: Long) =
        ChannelEpgProgramme(contentId.toInt(), contentId, "p$contentId", null, null, "One", Date(from), Date(to))

    // Yesterday's list ends with the programme running now, past midnight; today's list follows.
    private val earlier = programme(1, now - 3 * hour, now - hour)
    private val running = programme(2, now - hour, now + hour)
    private val later = programme(3, now + hour, now + 2 * hour)
    /**
     * Today is put in first and yesterday second.
     */
    private val entry = EpgCacheEntry().apply {
        put(Date(now), arrayListOf(later))
        put(Date(now - 24 * hour), arrayListOf(earlier, running))
    }

    @Test
    fun currentAndNextProgrammeFollowTheScheduleAcrossDays() {
        assertEquals(running, entry.currentProgramme)
        assertEquals(running, entry.getNextProgramme(earlier))
        assertEquals(later, entry.getNextProgramme(running))
        assertNull(entry.getNextProgramme(later))
        assertNull(entry.getNextProgramme(null))
        // A programme that is not in the entry has no next one, even when its times overlap the
        // schedule.
        assertNull(entry.getNextProgramme(programme(9, now, now + hour)))
    }

    @Test
    fun programmeIsFoundByContentId() {
        assertEquals(later, entry.findProgrammeBy(3))
        assertNull(entry.findProgrammeBy(9))
    }

    @Test
    fun emptyEntryHasNoProgramme() {
        val empty = EpgCacheEntry()
        assertNull(empty.currentProgramme)
        assertNull(empty.findProgrammeBy(1))
        // Between two programmes nothing is current.
        val gap = EpgCacheEntry().apply { put(Date(now), arrayListOf(earlier, later)) }
        // earlier ends an hour ago and later starts in an hour, so now falls between them.
        assertNull(gap.currentProgramme)
    }

    @Test
    fun serverJsonIsReadIntoDaysOfProgrammes() {
        val json = """{"epgCacheEntry": {
            "2024-05-02T00:00:00+02:00": [{"id": 7, "contentId": 70, "title": "News", "channelName": "One",
                "start": "2024-05-02T20:00:00+02:00", "stop": "2024-05-02T20:30:00+02:00"}],
            "2024-05-01T00:00:00+02:00": []}}"""
        val entry = Gson().fromJson(json, EpgDataEntry::class.java).epgCacheEntry
        // Both keys come out earliest first, a day (86,400,000 ms) apart, although the JSON lists
        // the later day first; the empty day still gets a key.
        assertEquals(listOf(Date(1714514400000L), Date(1714600800000L)), entry.keys.toList())
        val news = entry.findProgrammeBy(70)!!
        // Start and stop are half an hour apart, so the duration is 30 × 60 = 1800 seconds.
        assertEquals(1800, news.durationInSeconds)
        assertEquals(Date(1714672800000L), news.start)
    }
}
