/*
 * Picks the screen the app opens next at startup, based on stored preferences and intent extras.
 * onCreate first registers the logout result observer. It then checks setup completion, terms
 * acceptance and a pending code request in that order, and each check redirects and returns early.
 * After that it reads the loader mode and any channel-play extras, and finally acts on the mode.
 * Every logout outcome ends on the login screen with credentials reset, and the notification
 * handlers in this package reuse prefs, tokenManager and navigateToLoginScreen.
 */
package com.zenvelio.iptv.front.loader

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.ConfigurationCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.viewmodels.user.LogoutViewModel
import com.zenvelio.iptv.databinding.ActivityLoaderBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.push.PushServiceTokenManager
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.hide
import java.util.Calendar
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ResponseObserver
import unnamed.CallbackDispatcher

class LoaderActivity : AppBaseActivity() {
    lateinit var binding: ActivityLoaderBinding
    /**
     * Defaults to STARTED and is only replaced from the "loader_mode" extra in onCreate.
     */
    private var loaderMode = LoaderMode.STARTED
    private val isAndroid13OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the activity reaches the started state.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        CallbackDispatcher(this, 9) as androidx.activity.result.ActivityResultCallback<Boolean>,
    )

    internal val tokenManager: PushServiceTokenManager by inject()


    private val logoutViewModel: LogoutViewModel by viewModel()

    /**
     * From Android 13 the system has just asked for the permission itself, so the app's own
     * notifications dialog is not shown again.
     */
    internal val skipNotificationsDialog get() = isAndroid13OrLater

    init {
        // seven days back, in seconds
        val from = Time.calendarTimeZone
        from.set(Calendar.DAY_OF_YEAR, from.get(Calendar.DAY_OF_YEAR) - 7)
        val milliTo = from.timeInMillis

        val prevSeconds = milliTo / 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Success, Error and UnknownError all navigate to login before resetting credentials. Only
        // Error shows a server message, taken from a ResourceError body that may be null.
        logoutViewModel.data.observe(this, ResponseObserver(9) { result ->
            if (result is DataResource.Success<*>) {
                navigateToLoginScreen()
                prefs.resetCredentials()
            } else if (result is DataResource.Error<*>) {
                showMessage((result.body as ResourceError?)?.message)
                navigateToLoginScreen()

                prefs.resetCredentials()
            } else if (result is DataResource.UnknownError) {
                showMessage("Logout failed")
                navigateToLoginScreen()

                prefs.resetCredentials()
            } else if (result is DataResource.Loading) {

            }
        })

        // Because each check returns, an incomplete setup takes priority over unaccepted terms,
        // and unaccepted terms over a pending code request.
        val setupCompleted = prefs.isSetupCompleted
        if (!setupCompleted) {
            Navigation.navigateToSetupActivity(this@LoaderActivity)
            return
        }

        val termsAccepted = prefs.areTermsAccepted
        if (!termsAccepted) {
            Navigation.navigateToTermsActivity(this@LoaderActivity, true)
            return
        }

        val codeRequested = prefs.codeRequested
        if (codeRequested) {
            Navigation.navigateToCodeVerificationActivity(this@LoaderActivity)
            return
        }

        // read the loader mode passed with the intent
        val extras = intent.extras
        if ((extras != null) && extras.containsKey("loader_mode")) {
            // Android 13 and later use the typed getSerializable overload, while older versions
            // use a safe cast. A missing or wrongly typed value falls back to STARTED.
            loaderMode = if (isAndroid13OrLater) {
                extras.getSerializable("loader_mode", LoaderMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getSerializable("loader_mode") as? LoaderMode
            } ?: LoaderMode.STARTED
            // The extra is removed from this intent so later reads of it no longer see the mode.
            intent.removeExtra("loader_mode")
        }

        // check if we need to play channel
        if (extras != null && extras.containsKey("channel_id")) {
            // action type 2 plays a channel
            val actionType = extras.getString("action_type")
                ?.toInt() ?: 1

            // A missing "action_type" counts as 1, so only an explicit "2" leads to playback.
            if (actionType == 2) {
                val channelId = extras.getString("channel_id")?.toInt()
                val epgId = extras.getString("epg_id")?.toInt()
                // The ids are stored only when both are present. For example, channel_id "5"
                // without epg_id stores nothing, but with a session the player still opens for
                // channel 5.
                if (epgId != null && channelId != null) {
                    prefs.epgId = epgId
                    prefs.channelId = channelId
                }
                // with a session, open the player directly
                val session = prefs.sid
                val isSessionValid = session.isNotEmpty()
                if (isSessionValid) {
                    if (channelId != null) {
                        Navigation.navigateToFullScreenPlayerActivity(channelId, epgId, this@LoaderActivity)
                    }
                    // This returns whether or not a player was opened, so the mode dispatch below
                    // is skipped.
                    return
                } else {
                    // no session: remember that the app was started from a notification
                    prefs.startedFromNotification = true
                }
            }
        }

        val localeCountry: Locale? =
            ConfigurationCompat.getLocales(resources.configuration)[0]
        localeCountry?.country

        when (loaderMode) {
            LoaderMode.LOGOUT -> {
                // Navigation happens later, in the logout observer registered at the top of
                // onCreate, once the result arrives.
                logoutViewModel.logoutFor()
                binding.loaderActivityContainer.setLoadingText(R.string.loading_logout_text)
                cleanupViewModel.clearOnLogout()
            }

            LoaderMode.STARTED -> {
                val rememberMe = prefs.rememberMe
                // A session here needs both sidName and sid to be non-empty, while the
                // notification branch checks only sid.
                val hasSession = prefs.sidName.isNotEmpty() && prefs.sid.isNotEmpty()
                if (hasSession) {
                    Navigation.chooseAndStartActivity(this)
                } else {
                    navigateToLoginScreen()
                }

            }

            LoaderMode.LOGIN -> navigateToLoginScreen()
        }
    }

    override fun onPause() {
        super.onPause()
        // The container is hidden while paused and shown again in onResume.
        binding.loaderActivityContainer.hide()
    }

    override fun onResume() {
        super.onResume()
        binding.loaderActivityContainer.visibility = View.VISIBLE
    }


    /**
     * This is shared by the logout observer, the mode dispatch and both notification handlers.
     */
    internal fun navigateToLoginScreen() {
        Navigation.navigateToLogin(this)
    }

    /** Loading goes on where the permission handlers end: on the login screen. */
    internal fun continueLoading() = navigateToLoginScreen()

    /**
     * The values travel as the serializable "loader_mode" extra, and STARTED is also the fallback
     * when that extra is missing or unreadable.
     */
    enum class LoaderMode {
        STARTED,
        LOGOUT,
        LOGIN,
    }
}
