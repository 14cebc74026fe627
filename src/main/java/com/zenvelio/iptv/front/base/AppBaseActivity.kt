/*
 * Gives subclassing activities shared injected dependencies, dialog and message helpers, logout,
 * raw resource loading and the player resize mode. onCreate subscribes to the self-care and
 * cleanup view models. A later openAccountManagementMenu call goes through SelfCareUrlViewModel
 * and comes back into handleSelfCareResponse, which opens a browser or shows a message. A dialog
 * built by showDialog is held in the dialog field and dismissed on pause. attachBaseContext wraps
 * the context with the locale from Prefs, so prefs must be resolvable before onCreate runs.
 */
package com.zenvelio.iptv.front.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zenvelio.iptv.KoinStarter
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.local.exhaustive
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.viewmodels.CleanupViewModel
import com.zenvelio.iptv.data.viewmodels.user.SelfCareUrlViewModel
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import java.io.InputStream
import java.nio.charset.StandardCharsets
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ActivityObserver
import unnamed.ResponseObserver
import unnamed.DispatchingClickListener
import unnamed.SwitchRunnable

abstract class AppBaseActivity : AppCompatActivity() {
    internal val prefs: Prefs by inject()
    internal val cachedData: CachedData by inject()
    internal val exoHelper: DataExoHelper by inject()
    private val selfCareUrlViewModel: SelfCareUrlViewModel by viewModel()
    internal val cleanupViewModel: CleanupViewModel by viewModel()
    // Screens set it through setDialog(...), so the property's own setter takes another JVM name.
    @set:JvmName("assignDialog")
    var dialog: AlertDialog? = null

    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

    private fun handleCleanupResponse(response: DataResource<Void, *>) {
        when (response) {
            is DataResource.Success -> {
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
            }
            is DataResource.UnknownError -> {
            }
            else -> {
            }
        }
    }

    fun openAccountManagementMenu() {
        // Only starts the request; the outcome is delivered later to handleSelfCareResponse
        // through the observer registered in onCreate.
        selfCareUrlViewModel.getSelfCareUrl()
    }

    private fun handleSelfCareResponse(response: DataResource<SelfCareResponse, ResourceError>) {
        when (response) {
            is DataResource.Success -> {
                // A non-blank URL wins and opens in the browser. With a blank URL, a user with a
                // non-empty username is told the option is only for the flavor's users, and a user
                // without one gets no feedback.
                when {
                    response.body.selfCareUrl.isNotBlank() -> {
                        Navigation.navigateToBrowser(this@AppBaseActivity, response.body.selfCareUrl)
                    }
                    prefs.username != "" -> {
                        showMessage("This option is only for ${appFlavor().value} users")
                    }
                    else -> {}
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                showMessage("Something went wrong!")
            }
            is DataResource.UnknownError -> {
                showMessage("Unknown error!")
            }
        }.exhaustive
    }

    /**
     * Fixed to GO4YU whatever the build, so the self-care message always names that flavor.
     */
    fun appFlavor(): AppFlavor {
        return AppFlavor.GO4YU
    }

    /**
     * Alive means neither finishing nor destroyed; the dialog and message helpers do nothing
     * otherwise, so they never touch a window that is going away.
     */
    fun Activity.isAlive(): Boolean {
        return !(isFinishing || isDestroyed)
    }

    /**
     * The extension above also compiles to isAlive(Activity) on this class, so this overload takes
     * another JVM name to avoid a signature clash.
     */
    @JvmName("isActivityAlive")
    fun isAlive(activity: Activity): Boolean = activity.isAlive()

    /**
     * Builds a non-cancelable info dialog with one OK button and keeps it in the dialog field so
     * onPause can dismiss it; nothing is shown once the activity is finishing or destroyed.
     */
    fun showDialog(message: String? = "") {
        if (isAlive()) {
            dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.info_text))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getText(R.string.ok_text), DispatchingClickListener(this, 2))
                .create()
            dialog?.show()
        }
    }

    fun showMessage(message: String?) {
        if (message == null) {
            return
        }
        if (isAlive()) {
            // Posting to the main looper lets this be called from background threads; null
            // messages and dead activities are dropped before anything is posted.
            Handler(mainLooper).post(SwitchRunnable(this, message, 11))
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        // Clearing the field after dismissing stops a later pause from dismissing the same dialog
        // again and drops the reference to its window.
        dialog = null
    }

    internal fun callLogout() {
        // Cached data is cleared before the loader opens in logout mode, so the next screens start
        // without the previous user's data.
        cachedData.clearCacheData()
        Navigation.navigateToLoaderActivity(this, LoaderActivity.LoaderMode.LOGOUT)
    }

    internal fun loadResourceAsString(resourceId: Int): String {
        // Reads the raw resource into a buffer sized by available() and decodes it as UTF-8; any
        // exception is logged and becomes Text.EMPTY, so callers get no exception from it.
        return try {
            resources.openRawResource(resourceId).use { inputStream: InputStream ->
                val bytes = ByteArray(inputStream.available())
                inputStream.read(bytes)
                String(bytes, StandardCharsets.UTF_8)
            }
        } catch (e: Exception) {
            Timber.e(e)
            Text.EMPTY
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin is started first, before super.onCreate and before the view model delegates below
        // are first read.
        KoinStarter.start(this)
        super.onCreate(savedInstanceState)

        // Both observers are bound to this activity's lifecycle, so responses arrive only while it
        // is active and stop once it is destroyed.
        selfCareUrlViewModel.data.observe(
            this,
            ResponseObserver(2) { response ->
                handleSelfCareResponse(response)
            }
        )

        cleanupViewModel.status.observe(
            this,
            ActivityObserver(2) {
                handleCleanupResponse(it)
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the held dialog does not outlive the activity leaving the
        // foreground, as on rotation or switching apps.
        dismissDialog()
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wrapping here applies the stored locale to every resource lookup of this activity; prefs
        // is resolved at this point, before onCreate.
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(newBase, prefs))
    }

    // Maps the stored preference to the player's resize mode value
    internal fun getResizeMode(): Int {
        // Any other stored value, 0 included, becomes FILL.
        return when (prefs.resizeMode) {
            1 -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            2 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            3 -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            4 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        }
    }
}
