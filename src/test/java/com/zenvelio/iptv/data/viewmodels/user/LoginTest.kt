/*
 * Covers the session lifecycle against the test server. It checks a refused login, a login and the
 * resume of its stored session, a second login replacing the first, calls that need a session,
 * logout, and what CleanupViewModel clears afterwards.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.viewmodels.CleanupViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : StandInTest() {
    /**
     * Account info needs a session; without one the server answers with code 401.
     */
    private fun accountInfo() = result(koin.get<AccountInfoViewModel>()) { getAccountInfoFor(AppFlavor.GO4YU) }

    @Test
    fun loginChecksThePasswordAndASecondLoginEndsTheFirst() {
        // A wrong password gives an Error whose code is LOGIN_REFUSED and whose body carries
        // INCORRECT_LOGIN.
        val refused = result(koin.get<LoginViewModel>()) { attemptLoginFor("ana", "wrong", 1) } as DataResource.Error
        assertEquals(UserRepository.LOGIN_REFUSED, refused.code)
        assertEquals(ErrorCode.INCORRECT_LOGIN, refused.body?.messageCode)

        val first = signIn("ana", "ana-pass-1")
        assertEquals(1893456000L, first.account?.packageExpire)
        assertNull(first.error)
        // The device's stored session is resumed with empty credentials.
        val prefs = koin.get<Prefs>()
        // Logging in with the stored sid and sidName and an empty username and password gets back
        // the same sid rather than a new one.
        val resumed = result(koin.get<LoginViewModel>()) { login("device-1", prefs.sidName, prefs.sid, "", "") }
        assertEquals(first.sid, (resumed as DataResource.Success).body.sid)

        val second = signIn("ana", "ana-pass-1")
        // The second login succeeds but reports OTHER_DEVICE_LOGOUT, and afterwards the server
        // holds only the new session.
        assertEquals(ErrorCode.OTHER_DEVICE_LOGOUT.toValue(), second.error?.messageCode)
        assertEquals(setOf(second.sid), server.sessions.keys)
    }

    @Test
    fun callsNeedALiveSessionAndLogoutEndsIt() {
        assertEquals(401, (accountInfo() as DataResource.Error).code)

        signIn("ana", "ana-pass-1")
        val info = (accountInfo() as DataResource.Success).body
        assertEquals("ana", info.login)
        assertEquals(listOf("+381 11 400 0000"), info.countries.first().numbersList)

        // After logout the same sid no longer works.
        assertTrue(result(koin.get<LogoutViewModel>()) { logoutFor() } is DataResource.Success)
        assertEquals(401, (accountInfo() as DataResource.Error).code)

        // What the app kept for the user goes with the logout.
        val cachedData = koin.get<CachedData>()
        cachedData.info = info
        // channelId is set to 7 so that clearOnLogout's reset to -1 can be seen.
        koin.get<Prefs>().channelId = 7
        koin.get<CleanupViewModel>().clearOnLogout()
        assertNull(cachedData.info)
        assertEquals(-1, koin.get<Prefs>().channelId)
    }
}
