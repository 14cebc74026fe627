/*
 * Shared helpers for the screen tests, built on koin, server and until inherited from StandInTest.
 * They open activities with Robolectric, sign in by creating a server session and storing its id
 * in prefs, take the intent of the last started activity, find a newly shown dialog and flatten a
 * view tree into the texts a user would see. Tests use them in that order: signIn first, then
 * open, then polling reads through shown, tabTexts or dialogAfter.
 */
package com.zenvelio.iptv.front

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers for tests that go through the app's screens, as a user reaches them. */
abstract class ScreenTest : StandInTest() {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Resolved from Koin on every access, so tests and screens share the same Prefs instance.
     */
    val prefs: Prefs get() = koin.get()

    /**
     * Must run before a screen is opened for the screen to start signed in.
     */
    fun signIn() = prefs.setSid(server.newSession("ana"), "SID")

    fun <A : Activity> open(type: Class<A>): A = Robolectric.buildActivity(type).setup().get()

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call yields a
     * different started screen.
     */
    fun nextScreen() = until("started screen") { shadowOf(app).nextStartedActivity }

    /** The dialog showing now, once it differs from before. */
    fun dialogAfter(before: android.app.Dialog?) =
        until("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing } }

    fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    fun tabTexts(tabs: TabLayout) =
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabText).text.toString() }

    /** What a view tree shows: its texts, and the descriptions of its images. */
    fun shown(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree, so texts inside a GONE row never
        // match.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are walked depth-first in their order, so texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOfNotNull(view.contentDescription?.toString())
    }

    fun Activity.drawerItem(id: Int) =
        findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
}
