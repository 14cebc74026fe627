/*
 * Drives one user task per test through a real activity built with Robolectric: the TV screen's
 * channel group tabs, the radio group tabs, the VOD home rows, the language switch in settings and
 * promo code entry from the drawer. Each test calls signIn first, then opens its screen and reads
 * what the views show through tabTexts, shown and dialogAfter. Results that arrive asynchronously
 * are read inside until blocks, which yield null until the expected state is present. Dialogs are
 * compared with the one shown before, so an earlier dialog is never read as the new one.
 */
package com.zenvelio.iptv.front

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.RadioApi
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import com.zenvelio.iptv.front.vod.VodHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/** Each job through its own screen, as a user reaches it, against the stand-in server. */
class JobScreensTest : ScreenTest() {
    @Test
    fun tvScreenTabsAreTheChannelGroupsWithAdultOnlyWhenAllowed() {
        signIn()
        // Each call builds a fresh MainActivity, so the second call sees the adultAllowed
        // preference set in between; the block yields null while the tab list is still empty.
        fun tabs(): List<String> {
            val tabs = open(MainActivity::class.java).findViewById<TabLayout>(R.id.main_activity_tab_layout)
            return until("channel group tabs") { tabTexts(tabs).takeIf { it.isNotEmpty() } }
        }
        val groups = listOf(app.getString(R.string.domestic_channels), app.getString(R.string.foreign_channels))
        // With adult content not allowed, only the domestic and foreign groups appear, in that
        // order.
        assertEquals(groups, tabs())
        prefs.adultAllowed = true
        // Allowing adult content appends the adult group after the other two rather than inserting
        // it among them.
        assertEquals(groups + app.getString(R.string.adult_channels), tabs())
    }

    @Test
    fun tvScreenOpenedAgainShowsTheGroupTabLeftBefore() {
        signIn()
        // Built here instead of with open so the controller is kept and this screen can be taken
        // through pause, stop and destroy below.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val firstTabs = first.get().findViewById<TabLayout>(R.id.main_activity_tab_layout)
        until("channel group tabs") { firstTabs.getTabAt(1) }
        // Idling runs the main-thread work queued while the tabs were set up, so the selection
        // below is made after it.
        shadowOf(Looper.getMainLooper()).idle()
        firstTabs.getTabAt(1)!!.select()
        // The first screen is fully torn down, so the selection can reach the new screen only
        // through state that outlives the activity.
        first.pause().stop().destroy()
        val tabs = open(MainActivity::class.java).findViewById<TabLayout>(R.id.main_activity_tab_layout)
        until("channel group tabs") { tabs.getTabAt(1) }
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 is the second group; a selected position of 0 would mean the earlier choice
        // was lost.
        assertEquals(1, tabs.selectedTabPosition)
    }

    @Test
    fun radioWithOneGroupShowsItsStations() {
        signIn()
        // The server answers with its first group only.
        val api = koin.get<RadioApi>()
        // loadKoinModules replaces the RadioApi definition for the rest of the test; the wrapper
        // delegates every call to the original api and changes only the group list.
        loadKoinModules(module {
            single<RadioApi> {
                object : RadioApi by api {
                    /**
                     * take(1) keeps just the first group the server returns; body()!! assumes that
                     * answer is successful.
                     */
                    override suspend fun getRadioGroups() = Response.success(api.getRadioGroups().body()!!.take(1))
                }
            }
        })
        val radio = open(RadioListActivity::class.java)
        // The block yields null until a known station of that group is among the texts shown by
        // the list.
        until("Serbian stations") { shown(radio.findViewById(R.id.radio_list)).takeIf { "Radio Sever" in it } }
        // With a single group there is exactly one tab, named for the Serbian group.
        assertEquals(listOf(radio.getString(R.string.radio_group_serbia)), tabTexts(radio.findViewById(R.id.radio_activity_tab_layout)))
    }

    @Test
    fun radioTabsPutTheLocaleGroupFirstAndListItsStations() {
        signIn()
        // The locale is set before the screen opens so the tab order is chosen from it: the
        // Croatian group comes ahead of the Serbian one.
        prefs.locale = "hr_HR"
        val radio = open(RadioListActivity::class.java)
        val tabs = radio.findViewById<TabLayout>(R.id.radio_activity_tab_layout)
        val names = listOf(R.string.radio_group_croatia, R.string.radio_group_serbia, R.string.radio_group_other).map { radio.getString(it) }
        assertEquals(names, until("radio tabs") { tabTexts(tabs).takeIf { it.isNotEmpty() } })
        until("Croatian stations") { shown(radio.findViewById(R.id.radio_list)).takeIf { "Radio Obala" in it } }
    }

    @Test
    fun vodHomeShowsTheDomesticMoviesAndNoAdultSection() {
        signIn()
        val vod = open(VodHomeActivity::class.java)
        val movies = vod.findViewById<View>(R.id.vod_domestic_movie_list)
        until("first domestic movie") { shown(movies).takeIf { "The Long Summer" in it } }
        // The row shows one poster at a time here; the last of the three comes by scrolling.
        movies.findViewById<RecyclerView>(R.id.compact_list_items).scrollToPosition(2)
        until("last domestic movie") { shown(movies).takeIf { "Last Train" in it } }
        // Adult content was never allowed in this test, so the adult section stays GONE.
        assertEquals(View.GONE, vod.findViewById<View>(R.id.vod_adult_movies).visibility)
    }

    @Test
    fun choosingAnotherLanguageStoresItAndLogsOut() {
        signIn()
        val settings = open(SettingsActivity::class.java)
        // The language button is waited for, since the page may not be laid out when the activity
        // is first set up.
        until("language page") { settings.findViewById<View>(R.id.germanButton) }.performClick()
        // Passing null accepts any showing AlertDialog; the positive button confirms the language
        // change.
        dialogAfter(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the queued work that stores the locale and starts the next screen before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("de", prefs.locale)
        val loader = nextScreen()
        assertEquals(LoaderActivity::class.java.name, loader.component!!.className)
        // The loader is started in LOGOUT mode, read back from the serializable extra named
        // loader_mode.
        assertEquals(LoaderActivity.LoaderMode.LOGOUT, loader.getSerializableExtra("loader_mode"))
    }

    @Test
    fun anAcceptedPromoCodeFromTheDrawerShowsTheAcceptedDialog() {
        signIn()
        val settings = open(SettingsActivity::class.java)
        settings.drawerItem(R.id.menu_promo_code)
        // The drawer item opens an input dialog; the code is typed into it and confirmed.
        val input = dialogAfter(null)
        input.findViewById<EditText>(R.id.input_promo_code)!!.setText("WELCOME30")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // dialogAfter(input) skips the input dialog itself, so the message read is from the result
        // dialog.
        assertEquals("Promo code accepted", dialogAfter(input).message())
    }
}
