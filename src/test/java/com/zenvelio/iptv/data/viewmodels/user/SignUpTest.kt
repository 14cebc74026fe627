/*
 * Covers registration and password change by SMS code against the test server, reading the code
 * that was sent from sentCodes. Regular sign-up, the top channel sign-up and the password change
 * each send a code, refuse a wrong one and accept the one sent. Afterwards the new password logs
 * in.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.stubs.sentCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SignUpTest : StandInTest() {
    private val phone = "38269111222"

    /**
     * Both helpers use the same phone, so verify checks the code that signUp sent.
     */
    private fun signUp() = result(koin.get<SignUpViewModel>()) { signUp(AppFlavor.GO4YU, phone) }

    private fun verify(code: String) = result(koin.get<VerifySignUpViewModel>()) { verifySignUp(phone, code, "new-pass-3") }

    @Test
    fun signUpMakesTheUserOnlyWithTheCodeSent() {
        assertTrue(signUp() is DataResource.Success)
        // A wrong code gives an Error carrying an English message.
        assertEquals("The SMS code is not valid", (verify("wrong") as DataResource.Error).body?.msg?.en)
        assertEquals(phone, (verify(server.sentCodes.getValue(phone)) as DataResource.Success).body.username)

        signIn(phone, "new-pass-3")
        // Once the number has a user, signing up again is refused.
        assertEquals("This number is already registered", (signUp() as DataResource.Error).body?.msg?.en)
    }

    @Test
    fun topChannelSignUpAnswersWithItsCodes() {
        val sent = result(koin.get<SignUpTopChannelViewModel>()) { signUpTopChannel(phone) }
        // The top channel calls answer with a Success even for a wrong code, and the outcome is in
        // body.message.
        assertEquals(SignUpCode.OTP_SENT, (sent as DataResource.Success).body.message)
        fun verify(code: String) = (result(koin.get<VerifySignUpTopChannelViewModel>()) {
            verifySignUpTopChannel(phone, code, "new-pass-3")
        } as DataResource.Success).body.message
        assertEquals(SignUpCode.INVALID_SMS_CODE, verify("wrong"))
        assertEquals(SignUpCode.REGISTRATION_SUCCESS, verify(server.sentCodes.getValue(phone)))
    }

    @Test
    fun passwordChangeNeedsTheCodeSentBySms() {
        val user = "38160100200"
        val sent = result(koin.get<RequestOTPViewModel>()) { sendOtp(user) } as DataResource.Success
        assertEquals(30, sent.body.messageCode)
        fun change(code: String) = (result(koin.get<PasswordChangeViewModel>()) {
            attemptPassChange(user, code, "changed-pass-9")
        } as DataResource.Success).body.response

        // Password change also answers with a Success; the outcome is in the response string.
        assertEquals("CHANGE_PASSWORD_INVALID_OTP", change("wrong"))
        assertEquals("CHANGE_PASSWORD_SUCCESS", change(server.sentCodes.getValue(user)))
        signIn(user, "changed-pass-9")
        // After the change only the new password logs in, and the other password given here is
        // refused.
        assertTrue(result(koin.get<LoginViewModel>()) { loginUser(user, "tv-pass-22") } is DataResource.Error)
    }
}
