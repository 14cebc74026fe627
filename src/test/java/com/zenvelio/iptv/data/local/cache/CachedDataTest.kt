/*
 * Checks CachedData without Android. updateGroups keeps or drops groups whose content type is
 * ADULT, findChannelsForGroup finds the channels of a kept group by its id, and clearCacheData
 * empties both groups and account info. Three fixed groups cover a regular, an adult and a null
 * content type.
 */
package com.zenvelio.iptv.data.local.cache

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CachedDataTest {
    /**
     * Builds a channel from the given id and group id; every other argument is fixed.
     */
    private fun channel(id: Int, groupId: Int) = Channel(id, "ch$id", null, null, true, false, groupId, 0)

    private val domestic = ChannelGroup(1, "Domestic channels", listOf(channel(10, 1), channel(11, 1)), VodGroupContentType.REGULAR)
    private val adult = ChannelGroup(2, "Adult channels", listOf(channel(20, 2)), VodGroupContentType.ADULT)
    /**
     * A null content type does not count as adult, so this group stays even with removeAdult set.
     */
    private val other = ChannelGroup(3, "Other", listOf(channel(30, 3)), null)

    @Test
    fun adultGroupsAreRemovedOnlyWhenAsked() {
        val cache = CachedData()
        cache.updateGroups(listOf(domestic, adult, other), removeAdult = false)
        assertEquals(listOf(domestic, adult, other), cache.tvGroups)
        // A second update replaces the groups instead of adding to them, so the list shrinks to
        // two.
        cache.updateGroups(listOf(domestic, adult, other), removeAdult = true)
        assertEquals(listOf(domestic, other), cache.tvGroups)
    }

    @Test
    fun channelsAreFoundByTheirGroup() {
        val cache = CachedData()
        cache.updateGroups(listOf(domestic, adult), removeAdult = true)
        assertEquals(domestic.channels, cache.findChannelsForGroup(1))
        // Group 2 was dropped as adult, so its id gives an empty list rather than failing.
        assertTrue(cache.findChannelsForGroup(2).isEmpty())
    }

    @Test
    fun logoutClearsGroupsAndAccountInfo() {
        val cache = CachedData()
        cache.updateGroups(listOf(domestic), removeAdult = false)
        cache.info = AccountInfoResponse("a@b.c", "ana", emptyList())
        cache.clearCacheData()
        assertTrue(cache.tvGroups.isEmpty())
        assertNull(cache.info)
    }
}
