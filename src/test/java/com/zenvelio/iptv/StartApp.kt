package com.zenvelio.iptv

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): the app launched as Android launches it, GssGoApplication and then
 * the manifest's launcher activity, against the stand-in server. It follows the screens the app
 * opens and prints the one that shows, with its visible texts. -Dstart.user and -Dstart.password
 * sign in a user of the stand-in's data file first, as the login screen does.
 */
class StartApp : StandInTest() {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        System.getProperty("start.user")?.let { signIn(it, System.getProperty("start.password").orEmpty()) }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        // Each screen may open the next one as it starts; the last one opened is what shows.
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, intent).setup().get()
            intent = shadowOf(app).nextStartedActivity
        }
        println("Screen: ${activity!!.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun signIn(username: String, password: String) {
        val login = koin.get<LoginViewModel>()
        login.loginUser(username, password)
        val response = await(login.data)
        check(response is DataResource.Success && response.body.error == null) { "Login refused: $response" }
        koin.get<Prefs>().apply {
            isSetupCompleted = true
            areTermsAccepted = true
            setCredentials(username, password)
            setSid(response.body.sid, response.body.sidName)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
