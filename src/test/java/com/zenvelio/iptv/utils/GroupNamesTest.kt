/*
 * Checks the group-name helpers against the app's strings, and checks that koin gives out a single
 * CachedData.
 */
package com.zenvelio.iptv.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupNamesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun knownGroupNamesGetTheAppsStringsAndOthersStayAsSent() {
        // Names the helpers know map to the app's English strings, any other name comes back
        // unchanged, and null gives an empty string.
        assertEquals("Favorite channels", getChannelGroupName(context, "Omiljeni kanali"))
        assertEquals("Adult channels", getChannelGroupName(context, "Kanali za odrasle"))
        assertEquals("Sport", getChannelGroupName(context, "Sport"))
        assertEquals("", getChannelGroupName(context, null))

        assertEquals("Croatia", getRadioGroupName(context, "Hrvatska"))
        assertEquals("Other", getRadioGroupName(context, "Ostalo"))
        assertEquals("Jazz", getRadioGroupName(context, "Jazz"))

        // The VOD helper takes a VodGroupCategory value instead of a text; null again gives an
        // empty string.
        assertEquals("Domestic shows", getVodGroupName(context, VodGroupCategory.DOMESTIC_SHOWS))
        assertEquals("", getVodGroupName(context, null))
    }

    @Test
    fun screensShareOneCache() {
        val koin = GlobalContext.get()
        // assertSame compares identity, so both lookups must return the very same object.
        assertSame(koin.get<CachedData>(), koin.get<CachedData>())
    }
}
