/*
 * Checks Prefs on Robolectric, taking it from the Koin context that is already running. Resetting
 * credentials clears the password and session and keeps the username only while rememberMe is set.
 * RuntimeLocaleChanger applies the stored locale both to a wrapped context and to the context
 * itself.
 */
package com.zenvelio.iptv.data

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PrefsTest {
    /**
     * Read when the test class is built, so Koin must already be running by then; tearDown stops
     * that context after each test.
     */
    private val prefs: Prefs = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun resetCredentialsEndsTheSessionAndKeepsARememberedUsername() {
        prefs.setCredentials("ana", "secret")
        prefs.setSid(sid = "s-1", sidName = "SID")
        assertEquals("s-1", prefs.sid)
        assertEquals("SID", prefs.sidName)

        prefs.rememberMe = true
        prefs.resetCredentials()
        assertEquals(listOf("ana", "", "", ""), listOf(prefs.username, prefs.userPassword, prefs.sid, prefs.sidName))

        prefs.rememberMe = false
        prefs.resetCredentials()
        assertEquals("", prefs.username)
    }

    @Test
    fun runtimeLocaleChangerAppliesTheStoredLocale() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        prefs.locale = "sr_RS"
        // A locale stored with an underscore gives language and country ("sr_RS" becomes sr, RS),
        // while localeForRequest keeps only the language part.
        assertEquals(Locale("sr", "RS"), RuntimeLocaleChanger.wrapContext(context, prefs).resources.configuration.locales[0])
        assertEquals("sr", prefs.localeForRequest)

        prefs.locale = "de"
        RuntimeLocaleChanger.overrideLocale(context, prefs)
        assertEquals(Locale.GERMAN, context.resources.configuration.locales[0])
    }
}
