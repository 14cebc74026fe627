/*
 * Checks two time rules of ChannelEpgProgramme against the current clock. isInDelayScope says
 * whether a programme lies within an archive window given in seconds. getCurrentProgress gives the
 * share of the programme that has aired, as a whole percent.
 */
package com.zenvelio.iptv.data.models.channel

import com.zenvelio.iptv.utils.getCurrentProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class ChannelEpgProgrammeTest {
    private val minute = 60_000L
    private val now = System.currentTimeMillis()

    private fun programme(from: Long?, to: Long?) =
        ChannelEpgProgramme(1, 1, null, null, null, null, from?.let(::Date), to?.let(::Date))

    @Test
    fun onlyStartedProgrammesWithinTheArchiveAreInDelayScope() {
        // 7200 s is two hours. The programme from 150 to 90 minutes ago is out although it ended
        // only 90 minutes ago, so its start must lie inside the window; one not yet started, or
        // one with no times, is out too.
        val twoHours = 7200
        assertTrue(programme(now - 90 * minute, now - 30 * minute).isInDelayScope(twoHours))
        assertTrue(programme(now - 10 * minute, now + 20 * minute).isInDelayScope(twoHours))
        assertFalse(programme(now - 150 * minute, now - 90 * minute).isInDelayScope(twoHours))
        assertFalse(programme(now + 10 * minute, now + 40 * minute).isInDelayScope(twoHours))
        assertFalse(programme(null, null).isInDelayScope(twoHours))
    }

    @Test
    fun progressIsTheAiredShareInPercent() {
        // Half of a 60-minute programme has aired, which gives 50. A programme not yet started
        // gives 0, an ended one gives 100, and a missing stop gives 0.
        assertEquals(50, programme(now - 30 * minute, now + 30 * minute).getCurrentProgress())
        assertEquals(0, programme(now + minute, now + 30 * minute).getCurrentProgress())
        assertEquals(100, programme(now - 30 * minute, now - minute).getCurrentProgress())
        assertEquals(0, programme(now - 30 * minute, null).getCurrentProgress())
    }
}
