/*
 * Drives the channel view models against the test server after signIn stores a fresh session for
 * ana in Prefs, and reads each LiveData's next result through body or await. It covers groups with
 * and without adult ones, a channel's EPG across its archive days, the live and time-shifted play
 * URL, turning a favourite on and off, and the kinds of error a failed call gives.
 */
package com.zenvelio.iptv.data.viewmodels

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.joda.time.DateTime
import org.junit.Test

class ChannelViewModelsTest : ContentTest() {
    /**
     * The test's own copy of the first channel. The EPG result must equal it, and the favourite
     * test passes it in first with favorite false and then with favorite true.
     */
    private val prvi = Channel(1, "Prvi program", null, null, true, false, 1, 172800)

    private fun groups(withAdult: Boolean) =
        body(koin.get<ChannelGroupsViewModel>().apply { getGroupsWithChannels(withAdult) }.groups)

    @Test
    fun groupsComeWithTheirChannelsAndAdultOnesOnlyWhenAsked() {
        signIn()
        val regular = groups(false)
        assertEquals(listOf("Domestic channels", "Foreign channels"), regular.map { it.name })
        // Channels 1 to 3 all sit under group 1, so each channel is placed by its own groupId.
        assertEquals(listOf(1, 2, 3), regular[0].channels.map { it.id })
        assertTrue(regular[0].channels.all { it.groupId == 1 })
        // When adult groups are asked for, they come last.
        assertEquals("Adult channels", groups(true).last().name)
    }

    @Test
    fun epgIsListedByDayAcrossTheArchiveAndGivesTheProgrammeAiringNow() {
        signIn()
        val (entry, channel) = body(koin.get<ChannelEpgViewModel>().apply { getEpgFor(prvi, false) }.epgProgramme)
        assertEquals(prvi, channel)
        val today = cetNowTime().withTimeAtStartOfDay()
        // Two days back, as far as the archive reaches, to tomorrow.
        assertEquals((-2..1).map { today.plusDays(it).toDate() }, entry.epgCacheEntry.keys.toList())
        assertEquals(6, entry.epgCacheEntry[today.toDate()]!!.size)
        // One of the listed programmes is airing now, and ChannelsEpgViewModel must report that
        // same programme for prvi.
        val now = entry.epgCacheEntry.currentProgramme
        assertNotNull(now)

        val (current, of) = body(koin.get<ChannelsEpgViewModel>().apply { getEpgFor(listOf(prvi)) }.data)
        assertEquals(now to prvi, current to of)
    }

    @Test
    fun playUrlIsLiveWithoutATimeAndBehindLiveWithOne() {
        signIn()
        fun play(time: DateTime?) =
            body(koin.get<ChannelPlayUrlViewModel>().apply { getStreamUrl(false, 1, time) }.playUrl)
        val live = play(null)
        // Without a time, the URL asks for offset 0 and nothing is requested behind live.
        assertEquals(server.url + "live/1/index.m3u8?offset=0", live.playUrlResponse.streamUrl)
        assertEquals(0, live.secondsToRequest)
        val behind = play(cetNowTime().minusMinutes(10))
        // Ten minutes back gives 600 seconds, or 601 if a second passes between building the time
        // and making the request.
        assertTrue(behind.secondsToRequest in 600..601)
        assertTrue(behind.playUrlResponse.streamUrl.endsWith("offset=${behind.secondsToRequest}"))
    }

    @Test
    fun favouriteIsTurnedOverAndReadBack() {
        signIn()
        // updateFavorite turns over the flag it is given, so false in gives true out; a fresh
        // groups request sees the change too.
        val updated = body(koin.get<ChannelUpdateViewModel>().apply { updateFavorite(prvi, null, false) }.channelGroups)
        assertTrue(updated[0].channels[0].favorite)
        assertTrue(groups(false)[0].channels[0].favorite)
        // Passing the channel already marked as favourite turns the flag off again.
        val again = body(koin.get<ChannelUpdateViewModel>().apply { updateFavorite(prvi.copy(favorite = true), null, false) }.channelGroups)
        assertFalse(again[0].channels[0].favorite)
    }

    @Test
    fun unknownChannelNoSessionAndNoServerAreTheErrorsScreensBranchOn() {
        // Before signIn there is no session, so the server answers with code 401.
        val noSession = await(koin.get<ChannelGroupsViewModel>().apply { getGroupsWithChannels(false) }.groups)
        assertEquals(401, (noSession as DataResource.Error).code)
        signIn()
        val unknown = await(koin.get<ChannelPlayUrlViewModel>().apply { getStreamUrl(false, 99, null) }.playUrl)
        assertEquals(404, (unknown as DataResource.Error).code)
        assertEquals("No such channel", unknown.body?.message)
        // With the server stopped no HTTP answer comes back, which gives UnknownError rather than
        // an Error with a code.
        server.stop()
        val down = await(koin.get<ChannelEpgViewModel>().apply { getEpgFor(prvi, false) }.epgProgramme)
        assertTrue(down is DataResource.UnknownError)
    }
}
