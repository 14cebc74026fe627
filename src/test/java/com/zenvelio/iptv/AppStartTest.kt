/*
 * Checks how the app starts Koin. It starts once through the application Robolectric creates, then
 * through KoinStarter.start with a context whose getString returns a chosen app name. Each case
 * reads PassableConstants.provider from the Koin instance that results, and tearDown stops Koin so
 * that each test begins without one.
 */
package com.zenvelio.iptv

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.zenvelio.iptv.shared.utils.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinWithTheProviderFromTheAppName() {
        val app = ApplicationProvider.getApplicationContext<GssGoApplication>()
        val koin = GlobalContext.get()
        assertEquals(Provider.MTEL, koin.get<PassableConstants>().provider)
        // Two lookups that return the same object show that Prefs is held as a single instance.
        assertSame(koin.get<Prefs>(), koin.get<Prefs>())
        // A second start hands back the running instance.
        assertSame(koin, KoinStarter.start(app))
    }

    @Test
    fun providerIsPickedFromTheAppNameIgnoringCase() {
        val expected = mapOf(
            "MPlay Arena" to Provider.MPLAY,
            "ARENA sport" to Provider.ARENA,
            "KlikTV" to Provider.KLIK,
            "go4yu" to Provider.MTEL,
            "anything else" to Provider.MTEL,
        )
        for ((appName, provider) in expected) {
            // Koin is stopped first, because the first test shows that start returns the instance
            // already running.
            stopKoin()
            val koin = KoinStarter.start(named(appName))
            assertEquals(appName, provider, koin.get<PassableConstants>().provider)
        }
    }

    private fun named(appName: String): Context {
        val app = ApplicationProvider.getApplicationContext<Context>()
        @Suppress("DEPRECATION")
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            // Any id gives appName, while other resource lookups still reach the real resources.
            override fun getString(id: Int) = appName
        }
        return object : ContextWrapper(app) {
            override fun getResources() = resources
            /**
             * Returning itself means that asking this wrapper for its application context still
             * yields the wrapper and its overridden resources.
             */
            override fun getApplicationContext() = this
        }
    }
}
