/*
 * Runs the sign-in screen: the button sends the typed credentials to LoginViewModel, and the
 * observer set up in initViewModels routes each result it emits. On success the session and
 * credentials are stored first, then the account's partner id and package expiry decide whether
 * billing or the next screen opens. If the account carries no partner id, the response's error
 * code chooses an info dialog, billing, or a full reset of the stored session. Failures show a
 * dialog and bring the form back from the loading screen.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.ActivityLoginBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.push.PushServiceTokenManager
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.isValidContext
import com.zenvelio.iptv.shared.utils.postFocus
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LoginActivity : AppBaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: ActivityLoginBinding
    private val backgroundResIds = listOf(
        R.drawable.arena_background_1,
        R.drawable.arena_background_3,
        R.drawable.arena_background_5,
        R.drawable.arena_background_6,
        R.drawable.arena_background_7,
        R.drawable.arena_background_8,
        R.drawable.arena_background_9,
        R.drawable.arena_background_10,
        R.drawable.arena_background_11
    )
    /**
     * Holds the values read at the last sign-in click; onLoginSuccess saves them to prefs, and a
     * failure with code -1 clears the username.
     */
    private var username: String = Text.EMPTY
    private var password: String = Text.EMPTY
    private val viewModel by viewModel<LoginViewModel>()
    internal val tokenManager by inject<PushServiceTokenManager>()

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            tokenManager.requestToken()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loginNewUserButton.visibility = View.VISIBLE
        binding.signupButton.setOnClickListener {
            // Logs in with the typed credentials, sent with the device id and stored session.
            username = binding.loginUsernameText.text.toString()
            password = binding.loginPasswordText.text.toString()
            viewModel.login(DEVICE_ID, prefs.sidName, prefs.sid, username, password)
        }

        binding.loginSettings.visibility = View.GONE

        binding.loginSettings.visibility = View.GONE
        binding.loginForgotPassText.visibility = View.GONE
        binding.loginFullImage.visibility = View.GONE
        binding.loadingLogoImage.visibility = View.VISIBLE

        initViewModels()
        binding.loginForgotPassText.setOnClickListener {
            lifecycleScope.launch {
                finish()
            }
        }

        // Prefills the fields from stored credentials; they only reach username and password when
        // the sign-in button is clicked.
        if (prefs.rememberMe) {
            binding.loginRememberMeCheckBox.isChecked = true
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }
        binding.signupButton.postFocus()

        binding.loginNewUserButton.setOnClickListener {
            Navigation.navigateToVerificationCodeActivity(this)
        }
    }

    private fun initViewModels() {
        // Success casts the body to AuthResponse, so a body of another type throws here; Error
        // forwards body and code, UnknownError shows the network message, and Loading changes
        // nothing.
        viewModel.data.observe(this) { resource ->
            when (resource) {
                is DataResource.Success -> onLoginSuccess(resource.body as AuthResponse)
                is DataResource.Error -> onLoginFailed(resource.body, resource.code)
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                    setDialog(DialogManager.showError(this, getString(R.string.network_error)))
                }
                is DataResource.Loading -> Unit
            }
        }
    }

    private fun onLoginFailed(error: ResourceError?, code: Int) {
        // Code -1 maps INCORRECT_LOGIN to the user-not-found text and shows the server message
        // otherwise; any other code shows an empty error text.
        if (code == -1) {
            username = Text.EMPTY
            if (error?.messageCode == ErrorCode.INCORRECT_LOGIN) {
                setDialog(
                    DialogManager.showError(this, getString(R.string.billing_login_error_user_not_found))
                )
            } else {
                setDialog(
                    DialogManager.showError(this, error?.message)
                )
            }
        } else {
            setDialog(DialogManager.showError(this, Text.EMPTY))
        }
        // Each failure path ends here, showing the form again and hiding the loading screen.
        binding.loginContainer.visibility = View.VISIBLE
        binding.loginLoadingScreen.visibility = View.GONE
    }

    private fun onLoginSuccess(response: AuthResponse) {
        prefs.lastLogin
        // Credentials and session are stored before the context check, so they persist even when
        // the activity is no longer valid.
        prefs.setCredentials(username, password)
        prefs.setSid(response.sid, response.sidName)

        if (!isValidContext()) {
            return
        }

        // Without an expiry time the method stops here, with no navigation and no dialog.
        if (response.account?.packageExpire == null) {
            return
        }
        val partnerId = response.account?.partnerId
        val date = cetNowTime().toDate()
        // packageExpire is read as seconds and turned into milliseconds, so 86,400 becomes
        // 86,400,000; the date set just above only supplies the Date object.
        date.time = response.account?.packageExpire!! * 1000L

        // Only partners 1 and 5 are sent to billing once their package has expired
        if (partnerId != null) {
            // Example: partner 3 goes straight on whatever the expiry; partner 1 with an expiry
            // already past opens billing with its id and 1; partner 5 with a future expiry goes
            // straight on.
            if (partnerId != 1 && partnerId != 5) {
                Navigation.chooseAndStartActivity(this)
            } else if (date.before(cetNowTime().toDate())) {
                Navigation.navigateToBillingPackageActivity(this, response.account?.partnerId, 1)
            } else {
                Navigation.chooseAndStartActivity(this)
            }
            return
        }

        // Reached only when the account has no partner id; the response's error code then picks
        // the path.
        if (response.error != null) {
            // After the info dialog, the expiry decides between billing, without a partner id, and
            // the next screen.
            if (response.error!!.messageCode == ErrorCode.OTHER_DEVICE_LOGOUT.toValue()) {
                setDialog(DialogManager.showInfo(this, response.error!!.message) {
                    if (date.before(cetNowTime().toDate())) {
                        Navigation.navigateToBillingPackageActivity(this, null, 1)
                    } else {
                        Navigation.chooseAndStartActivity(this)
                    }
                })
                return
            }

            // Opens billing after the dialog whatever the expiry date says.
            if (response.error!!.messageCode == ErrorCode.PACKAGE_EXPIRED.toValue()) {
                setDialog(DialogManager.showInfo(this, response.error!!.message) {
                    Navigation.navigateToBillingPackageActivity(this, null, 1)
                })
                return
            }

            // Any other error undoes the credentials and session stored above, restores the form
            // and shows the server message.
            binding.loginContainer.visibility = View.VISIBLE
            binding.loginLoadingScreen.visibility = View.GONE
            prefs.setCredentials("", "")
            prefs.setSid("", "")
            setDialog(DialogManager.showError(this, response.error!!.message))
            return
        }
        // No partner id and no error lead to the next screen.
        Navigation.chooseAndStartActivity(this)
    }

    /**
     * Back closes the login screen directly instead of going through the default handling.
     */
    override fun onBackPressed() {
        finish()
    }

}
