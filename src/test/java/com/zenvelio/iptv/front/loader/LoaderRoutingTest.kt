/*
 * Launches LoaderActivity under Robolectric with chosen Prefs values and intent extras, and checks
 * which activity it starts next. route builds the launch intent and sets the activity up. It then
 * keeps idling the main looper and reading the application's queue of started activities until one
 * appears or ten seconds pass. pastGates marks setup done and terms accepted, so the tests that
 * follow hinge on a session, a push's extras or the logout mode.
 */
package com.zenvelio.iptv.front.loader

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.setup.SetupActivity
import com.zenvelio.iptv.front.terms.TermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoaderRoutingTest : StandInTest() {
    /**
     * A getter, so each read asks koin again and uses whatever Prefs it holds at that moment.
     */
    private val prefs: Prefs get() = koin.get()

    /** Runs the loader with the given extras and returns the screen it opens, with its extras. */
    private fun route(extras: Intent.() -> Unit = {}): Intent {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, LoaderActivity::class.java).apply(extras)
        Robolectric.buildActivity(LoaderActivity::class.java, intent).setup()
        // Logout opens the next screen only once the server has answered.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Idling runs the work posted to the main thread. nextStartedActivity hands back and
            // removes the oldest started intent, and the short sleep gives other threads time
            // between checks.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(5)
        }
        error("The loader opened no screen")
    }

    private fun pastGates() = prefs.apply {
        isSetupCompleted = true
        areTermsAccepted = true
    }

    @Test
    fun gatesComeInOrderSetupTermsThenCodeVerification() {
        // Each step sets one more flag and routes again. With nothing set, setup opens; with setup
        // done, terms open; with terms accepted and codeRequested set, code verification opens.
        assertEquals(SetupActivity::class.java.name, route().component!!.className)
        prefs.isSetupCompleted = true
        assertEquals(TermsActivity::class.java.name, route().component!!.className)
        prefs.areTermsAccepted = true
        prefs.codeRequested = true
        assertEquals(CodeVerificationActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun withoutSessionTheLoginScreenOpens() {
        pastGates()
        assertEquals(LoginActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun storedSessionOpensTheStartScreen() {
        // setSid chains off the Prefs that pastGates returns.
        pastGates().setSid(server.newSession("ana"), "SID")
        assertEquals(HomeActivity::class.java.name, route().component!!.className)
    }

    @Test
    fun pushForAChannelOpensItsPlayerOnlyWithASession() {
        val push: Intent.() -> Unit = {
            putExtra("channel_id", "4")
            putExtra("epg_id", "12")
            putExtra("action_type", "2")
        }
        pastGates().setSid(server.newSession("ana"), "SID")
        val player = route(push)
        assertEquals(ChannelPlayerActivity::class.java.name, player.component!!.className)
        // The push sent the id as the string "4". The player gets it as the Int 4, and the same
        // value is kept in prefs.channelId.
        assertEquals(4, player.getIntExtra("channel_id", -1))
        assertEquals(4, prefs.channelId)

        // With the sid set to empty strings, the same push leads to login, yet
        // startedFromNotification is still set to true.
        prefs.setSid("", "")
        assertEquals(LoginActivity::class.java.name, route(push).component!!.className)
        assertEquals(true, prefs.startedFromNotification)
    }

    @Test
    fun logoutEndsTheSessionAtTheServerAndResetsCredentials() {
        val sid = server.newSession("ana")
        pastGates().setCredentials("ana", "ana-pass-1")
        prefs.setSid(sid, "SID")
        // After logout the test checks three things: login opens, server.sessions no longer holds
        // the sid, and prefs.sid is empty.
        val login = route { putExtra("loader_mode", LoaderActivity.LoaderMode.LOGOUT) }
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertNull(server.sessions[sid])
        assertEquals("", prefs.sid)
    }
}
