/*
 * Drives the account screens under Robolectric against the test server, through ScreenTest's
 * helpers for opening activities, waiting for values, reading visible texts and taking the next
 * started screen or dialog. Where a screen needs a session the test signs in first. It then acts
 * through clicks and typed text and checks both what the screen shows and what the server
 * recorded, such as a changed password or an activated package.
 */
package com.zenvelio.iptv.front

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.front.contact.ContactSupportActivity
import com.zenvelio.iptv.front.contact.ContactSupportAdapter
import com.zenvelio.iptv.front.contact.ContactSupportViewHolder
import com.zenvelio.iptv.front.home.HomeActivity
import com.zenvelio.iptv.front.info.InfoActivity
import com.zenvelio.iptv.front.info.fragments.PackagesInfoFragment
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity
import com.zenvelio.iptv.front.password.PasswordChangeActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.settings.fragments.PasswordSettingsFragment
import com.zenvelio.iptv.stubs.sentCodes
import com.zenvelio.iptv.stubs.setPackagePaid
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The account's own screens: self-care, the packages it has, its password. */
class AccountScreensTest : ScreenTest() {
    @Test
    fun theSelfCareAdvertOpensTheUsersSelfCarePage() {
        signIn()
        // The adverts list gets its adapter only once its data arrive, so the test waits for it
        // before scrolling.
        val adverts = open(HomeActivity::class.java).findViewById<RecyclerView>(R.id.adverts_list)
        until("adverts") { adverts.adapter }
        // findViewHolderForAdapterPosition returns null until position 2 has been laid out, so the
        // test scrolls there and then waits for the holder.
        adverts.scrollToPosition(2)
        until("self-care advert") { adverts.findViewHolderForAdapterPosition(2) }.itemView.performClick()
        val browser = nextScreen()
        // The click starts a VIEW intent for the server's self-care page with the user name at the
        // end of the path.
        assertEquals(Intent.ACTION_VIEW to "${server.url}self-care/ana", browser.action to browser.dataString)
    }

    @Test
    fun thePackagesTabListsThePackagesBillingActivated() {
        signIn()
        // Package 2 is marked paid on the server before the billing screen tries to activate it.
        server.setPackagePaid("ana", 2)
        fun packagesTab(): List<String> {
            val info = open(InfoActivity::class.java)
            // The pager is read until its texts include ana's email, so the account data are in
            // before the tab switch.
            until("account info") { shown(info.findViewById(R.id.pager)).takeIf { "ana@example.com" in it } }
            info.findViewById<TabLayout>(R.id.main_activity_tab_layout).getTabAt(1)!!.select()
            // page returns null until the fragment exists, so until keeps trying.
            return shown(until("packages tab") { page<PackagesInfoFragment>(info) })
        }
        // Before activation the tab shows no texts at all.
        assertEquals(emptyList<String>(), packagesTab())

        val billing = open(BillingPackageActivity::class.java).findViewById<RecyclerView>(R.id.mts_package_list)
        // Finds the visible row whose texts include Weekend and clicks its activate button.
        until("Weekend package") { (0 until billing.childCount).map(billing::getChildAt).firstOrNull { "Weekend" in shown(it) } }
            .findViewById<View>(R.id.billing_package_activate_button).performClick()
        // dialogAfter is given the previous dialog, null for the first one; confirming opens a
        // further dialog, taken after the confirmation.
        val confirm = dialogAfter(null)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        dialogAfter(confirm)
        koin.get<CachedData>().clearCacheData() // as logging in again does
        // After activation the tab lists the package, its price and an expiry date two days after
        // today.
        assertEquals(listOf("Package", "Weekend", "Price", "1.99", "Expires", LocalDate.now().plusDays(2).toString()), packagesTab())
    }

    @Test
    fun thePasswordTabSendsAnSmsCodeThatChangesThePassword() {
        signIn()
        // The code is looked up under ana in sentCodes, so prefs.username is set to ana first.
        prefs.username = "ana"
        val settings = open(SettingsActivity::class.java)
        settings.findViewById<TabLayout>(R.id.main_activity_tab_layout).getTabAt(2)!!.select()
        (until("password tab") { page<PasswordSettingsFragment>(settings) } as ViewGroup).getChildAt(0).performClick()
        val change = Robolectric.buildActivity(PasswordChangeActivity::class.java, nextScreen()).setup().get()
        val code = server.sentCodes.getValue("ana")
        fun submit(code: String) {
            change.findViewById<EditText>(R.id.pass_change_input_sms_code_text).setText(code)
            for (id in listOf(R.id.pass_change_input_new_password_first_input_text, R.id.pass_change_input_new_password_second_input_text)) {
                change.findViewById<EditText>(id).setText("new-pass-2")
            }
            change.findViewById<View>(R.id.pass_change_button).performClick()
        }
        // A leading 0 makes the entered code differ from the one sent, so the app shows its
        // wrong-code message.
        submit("0$code")
        assertEquals(app.getString(R.string.password_wrong_sms_code_error), dialogAfter(null).message())
        submit(code)
        // The right code sends the app to LoaderActivity; the server now keeps the new password
        // and the stored sid still belongs to ana.
        assertEquals(LoaderActivity::class.java.name, nextScreen().component!!.className)
        assertEquals("new-pass-2", server.user("ana")!!["password"].asString)
        assertEquals("ana", server.sessions[prefs.sid])
    }

    @Test
    fun thePasswordChangeFormKeepsWhatWasTypedWhenTheScreenTurns() {
        // There is no sign-in here, because only the form's state across recreate is checked.
        val change = Robolectric.buildActivity(PasswordChangeActivity::class.java).setup()
        val fields = listOf(R.id.pass_change_input_sms_code_text, R.id.pass_change_input_new_password_first_input_text, R.id.pass_change_input_new_password_second_input_text)
        val typed = listOf("123456", "new-pass-2", "new-pass-2")
        fields.zip(typed).forEach { (id, text) -> change.get().findViewById<EditText>(id).setText(text) }
        // recreate destroys and rebuilds the activity as a rotation does, and every field must
        // come back with its typed text.
        change.recreate()
        assertEquals(typed, fields.map { change.get().findViewById<EditText>(it).text.toString() })
    }

    @Test
    fun anUnknownPromoCodeOnTheInfoScreenIsRefusedWithTheServersReason() {
        signIn()
        // Opens the promo code entry from the navigation drawer.
        open(InfoActivity::class.java).drawerItem(R.id.menu_promo_code)
        val input = dialogAfter(null)
        input.findViewById<EditText>(R.id.input_promo_code)!!.setText("NOPE")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The refusal dialog follows the input dialog and shows the server's message.
        assertEquals("This promo code is not valid", dialogAfter(input).message())
    }

    @Test
    fun aContactRowBoundAgainToACountryWithOneNumberShowsOnlyThatNumber() {
        signIn()
        val list = open(ContactSupportActivity::class.java).findViewById<RecyclerView>(R.id.country_support_list)
        // Position 1 is Montenegro, which has two numbers.
        val row = until("Montenegro's row") { list.findViewHolderForAdapterPosition(1) as ContactSupportViewHolder? }
        assertEquals(listOf("Montenegro", "+382 20 400 000", "+382 20 400 001"), shown(row.itemView))
        // As the list does when it recycles the row for another country.
        (list.adapter as ContactSupportAdapter).onBindViewHolder(row, 0)
        // Serbia has one number, so the second number field must come back empty instead of
        // keeping Montenegro's number.
        assertEquals(listOf("Serbia", "+381 11 400 0000", ""), shown(row.itemView))
    }

    /**
     * Returns the view of the only fragment of type F, or null while there is none or when there
     * is more than one.
     */
    private inline fun <reified F : Fragment> page(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().singleOrNull()?.view
}
