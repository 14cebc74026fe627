/*
 * Walks sign-in and sign-up flows from a fresh install, typing into fields and pressing buttons on
 * real activities. Each test checks the dialogs shown, the next started screen, stored preferences
 * and what the server recorded: sessions, sent SMS codes, support call consent and used promo
 * codes. follow chains screens by taking the last started intent, asserting its class and building
 * that activity, so a flow fails at the first screen that goes elsewhere. Network failures are
 * produced by stopping the server before the press that sends a request. The spinner property is
 * set before each test and cleared after it.
 */
package com.zenvelio.iptv.front

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.ExtendedLoginPartnerActivity
import com.zenvelio.iptv.front.login.LoginActivity
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.setup.SetupActivity
import com.zenvelio.iptv.front.terms.TermsActivity
import com.zenvelio.iptv.stubs.sentCodes
import com.zenvelio.iptv.stubs.supportCallsAccepted
import com.zenvelio.iptv.stubs.usedPromoCodes
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signing in and signing up from the login screen, as a new install reaches it. */
class SignInScreensTest : ScreenTest() {
    // Robolectric's spinner reports a selection at once, before any layout and with no selected
    // view; this switch makes it report after layout, as a device does.
    @Before fun realSpinnerSelection() { System.setProperty("robolectric.useRealSpinnerSelection", "true") }

    /**
     * Cleared after each test so the setting does not carry over into tests that expect the
     * default spinner.
     */
    @After fun defaultSpinnerSelection() { System.clearProperty("robolectric.useRealSpinnerSelection") }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.press(id: Int) = findViewById<View>(id).performClick()

    /** Opens the screen just started, which must be of type. */
    private fun <A : Activity> follow(type: Class<A>): A {
        val intent = nextScreen()
        // Fails here when the screen started is not of the expected type, naming the class
        // actually started.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun loginSendsTheTypedCredentialsAndKeepsOnlyAnAcceptedSession() {
        val login = open(LoginActivity::class.java)
        login.type(R.id.login_username_text, "ana")
        login.type(R.id.login_password_text, "wrong-pass")
        login.press(R.id.signup_button)
        // A wrong password gives the not-found error dialog rather than any screen.
        assertEquals(login.getString(R.string.billing_login_error_user_not_found), dialogAfter(null).message())
        // An empty sid shows no session was kept from the refused attempt.
        assertEquals("", prefs.sid)
        assertNull(shadowOf(app).nextStartedActivity)

        login.type(R.id.login_password_text, "ana-pass-1")
        login.press(R.id.signup_button)
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
        // The server maps the stored sid back to the user who signed in, so the session kept is
        // the accepted one.
        assertEquals("ana", server.sessions[prefs.sid])
        assertEquals("ana" to "ana-pass-1", prefs.username to prefs.userPassword)
    }

    @Test
    fun aPartnerLoginThatCannotReachTheServerSaysSoAndBringsTheFormBack() {
        // The partner screen takes the partner_id extra from its intent.
        val intent = Intent(app, ExtendedLoginPartnerActivity::class.java).putExtra("partner_id", 3)
        val login = Robolectric.buildActivity(ExtendedLoginPartnerActivity::class.java, intent).setup().get()
        login.type(R.id.login_username_text, "ana")
        login.type(R.id.login_password_text, "ana-pass-1")
        // The server is stopped after the fields are filled, so only the sign-in request fails.
        server.stop()
        login.press(R.id.signup_button)
        assertEquals(login.getString(R.string.network_error), dialogAfter(null).message())
        // After the error the form is shown again and the loading screen is hidden.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.login_container).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.login_loading_screen).visibility)
    }

    @Test
    fun anSmsCodeRequestThatCannotReachTheServerLeavesNoLoaderOverTheScreen() {
        val billing = open(BillingLoginActivity::class.java)
        // Page 1 of the pager is the SMS tab; false switches without a scroll animation.
        billing.findViewById<ViewPager2>(R.id.billing_login_pager).setCurrentItem(1, false)
        until("SMS tab") { billing.findViewById<EditText>(R.id.mts_phone_input) }.setText("0641234567")
        server.stop()
        billing.press(R.id.mts_send_input)
        assertEquals(billing.getString(R.string.unknown_error), dialogAfter(null).message())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the loader's delay before it shows
        assertEquals(View.GONE, billing.findViewById<View>(R.id.loading_indicator).visibility)
    }

    @Test
    fun theTermsLinksOfTheSignUpScreenCoverJustTheirWords() {
        val terms = open(NewUserActivity::class.java).findViewById<TextView>(R.id.new_user_terms_text).text as Spanned
        // Collects the text each clickable span covers, in span order.
        val links = terms.getSpans(0, terms.length, ClickableSpan::class.java).map { terms.substring(terms.getSpanStart(it), terms.getSpanEnd(it)) }
        assertEquals(listOf("terms and conditions", "privacy policy"), links)
    }

    @Test
    fun aNewInstallSignsUpWithTheSmsCodeAndReachesTheStartScreen() {
        // A new install goes loader, setup, loader, terms, loader and then login, each step taken
        // from the intent the previous screen starts.
        open(LoaderActivity::class.java)
        follow(SetupActivity::class.java)
        follow(LoaderActivity::class.java)
        follow(TermsActivity::class.java).press(R.id.terms_accept_button)
        follow(LoaderActivity::class.java)
        follow(LoginActivity::class.java).press(R.id.login_new_user_button)
        val newUser = follow(NewUserActivity::class.java)
        // The number is typed only once the spinner shows the Serbian entry, so the country code
        // is known when the form is sent.
        until("Serbia") { shown(newUser.findViewById(R.id.new_user_country_choice_spinner)).takeIf { "RS +381" in it } }
        newUser.type(R.id.new_user_phone_number_input_text, "601234567")
        newUser.type(R.id.new_user_promo_code_text, "WELCOME30")
        // Ticking the contact consent is what puts the phone into supportCallsAccepted at the end.
        newUser.findViewById<CheckBox>(R.id.new_user_agree_contact).isChecked = true
        newUser.press(R.id.new_user_button_sign_up)
        // Sign-up first asks for confirmation; its positive button sends the SMS code.
        val confirm = dialogAfter(null)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The country code 381 followed by the typed 601234567, the form under which the server
        // records the phone.
        val phone = "381601234567"
        val verification = follow(CodeVerificationActivity::class.java)
        verification.type(R.id.verification_code_input, "wrong")
        verification.press(R.id.verification_verify_user_button)
        // dialogAfter(confirm) skips the confirmation dialog, so the error read is the new one.
        val error = dialogAfter(confirm)
        assertEquals("The SMS code is not valid", error.message())
        // A wrong code starts no screen.
        assertNull(shadowOf(app).nextStartedActivity)

        // The code the server recorded as sent to that phone is typed, as a user would from the
        // SMS.
        verification.type(R.id.verification_code_input, server.sentCodes.getValue(phone))
        verification.press(R.id.verification_verify_user_button)
        val accepted = dialogAfter(error)
        assertEquals("Promo code accepted", accepted.message())
        accepted.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the promo dialog goes to the loader, which then starts the home screen.
        follow(LoaderActivity::class.java)
        assertEquals(HomeActivity::class.java.name, nextScreen().component!!.className)
        assertEquals(phone, server.sessions[prefs.sid])
        // Consent and promo code are each recorded once, for this phone and this code only.
        assertEquals(setOf(phone), server.supportCallsAccepted)
        assertEquals(setOf("WELCOME30"), server.usedPromoCodes)
    }

    @Test
    fun aSignUpWithAnUnknownPromoCodeSaysSoAndGoesOnToTheLoader() {
        val newUser = open(NewUserActivity::class.java)
        until("Serbia") { shown(newUser.findViewById(R.id.new_user_country_choice_spinner)).takeIf { "RS +381" in it } }
        newUser.type(R.id.new_user_phone_number_input_text, "601234567")
        newUser.type(R.id.new_user_promo_code_text, "NOPE")
        // Contact consent is left unticked here; only the promo code outcome is checked.
        newUser.press(R.id.new_user_button_sign_up)
        val confirm = dialogAfter(null)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val verification = follow(CodeVerificationActivity::class.java)
        verification.type(R.id.verification_code_input, server.sentCodes.getValue("381601234567"))
        verification.press(R.id.verification_verify_user_button)
        val refused = dialogAfter(confirm)
        assertEquals("This promo code is not valid", refused.message())
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A refused promo code still ends on the loader, so sign-up is not blocked by it.
        assertEquals(LoaderActivity::class.java.name, nextScreen().component!!.className)
    }
}
