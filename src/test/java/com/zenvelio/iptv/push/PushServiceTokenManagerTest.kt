/*
 * Passes two tokens in turn to the PushServiceTokenManager from koin, and checks that Prefs and
 * server.pushTokens each end up holding only the latest.
 */
package com.zenvelio.iptv.push

import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.stubs.pushTokens
import org.junit.Assert.assertEquals
import org.junit.Test

class PushServiceTokenManagerTest : StandInTest() {
    /**
     * Polls every 10 ms for up to 10 s and returns without failing on timeout, so a slow update
     * shows up as a failed assertion after it.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
    }

    @Test
    fun aNewTokenReplacesTheStoredOne() {
        val prefs = koin.get<Prefs>()
        val manager = koin.get<PushServiceTokenManager>()
        manager.handleNewToken("token-1")
        waitFor { prefs.pushToken == "token-1" }
        assertEquals(setOf("token-1"), server.pushTokens)

        manager.handleNewToken("token-2")
        waitFor { prefs.pushToken == "token-2" }
        assertEquals("token-2", prefs.pushToken)
        assertEquals(setOf("token-2"), server.pushTokens)
    }
}
