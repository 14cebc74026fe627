/*
 * Shows a partner-branded login screen and reacts to the login results published by
 * LoginViewModel. onCreate reads an optional partner_id extra, picks the logo, description and
 * register link for that partner, restores remembered credentials and subscribes to the view
 * model's data. Success results go to onLoginSuccess, Error results go to onLoginFailed,
 * UnknownError shows a network error and Loading is ignored. Both handlers swap the loading screen
 * back to the form, and they show dialogs only while isValidContext holds. onLoginSuccess saves
 * credentials and the session id in prefs, then uses the response's error code to choose between
 * navigating on and showing a dialog.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.ActivityPartnerLoginBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.isValidContext
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.toHtmlSpan
import com.zenvelio.iptv.shared.utils.postFocus
import com.zenvelio.iptv.shared.utils.loadImageFrom
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ChooseActivityLambda
import unnamed.ClickDispatcher
import unnamed.PackageExpiredCallback

class LoginPartnerActivity : AppBaseActivity() {

    companion object {
        /**
         * A partnerId of 0 matches no branch of the when in onCreate, so it gets the same empty
         * register link as a missing id.
         */
        const val NO_PARTNER = 0
    }

    /**
     * Assigned at the start of onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityPartnerLoginBinding

    /**
     * These are the values onLoginSuccess stores through prefs.setCredentials; onLoginFailed
     * resets username when the error code is -1.
     */
    internal var username = Text.EMPTY
    internal var password = Text.EMPTY
    /**
     * Stays null when the intent has no extras or no partner_id key, which leads to the else
     * branch below.
     */
    internal var partnerId: Int? = null

    /**
     * Resolved lazily through Koin on first access, which happens in onCreate.
     */
    internal val viewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPartnerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras

        if (extras != null) {
            partnerId = if (extras.containsKey("partner_id")) {
                extras.getInt("partner_id")
            } else null
        }

        // Ids 2 and 3 share the same logo and description and differ only in the register link
        // resource; each branch's last expression is the anchor HTML that becomes registerLink.
        val registerLink = when (partnerId) {
            1 -> {
                binding.loginPartnerLogo.loadImageFrom(R.drawable.ic_mts_white, false, false, true)
                binding.loginPartnerDesc.text =
                    getString(R.string.login_operater_desc_text).format(
                        getString(R.string.partner_text_mts)
                    )
                binding.loginPartnerNoAccText.text =
                    getString(R.string.login_operater_no_acc_text).format(getString(R.string.app_name))
                "<a href=" + getString(R.string.partner_link_mts) + ">" +
                        getString(R.string.login_operater_register_acc_text) + "</a>"
            }
            2 -> {
                binding.loginPartnerLogo.loadImageFrom(R.drawable.ic_mtel_white, false, false, true)
                binding.loginPartnerDesc.text =
                    getString(R.string.login_operater_desc_text).format(
                        getString(R.string.partner_text_mtel)
                    )
                binding.loginPartnerNoAccText.text =
                    getString(R.string.login_operater_no_acc_text).format(getString(R.string.app_name))
                "<a href=" + getString(R.string.partner_link_mtel_cg) + ">" +
                        getString(R.string.login_operater_register_acc_text) + "</a>"
            }
            3 -> {
                binding.loginPartnerLogo.loadImageFrom(R.drawable.ic_mtel_white, false, false, true)
                binding.loginPartnerDesc.text =
                    getString(R.string.login_operater_desc_text).format(
                        getString(R.string.partner_text_mtel)
                    )
                binding.loginPartnerNoAccText.text =
                    getString(R.string.login_operater_no_acc_text).format(getString(R.string.app_name))
                "<a href=" + getString(R.string.partner_link_mtel_bh) + ">" +
                        getString(R.string.login_operater_register_acc_text) + "</a>"
            }
            else -> {
                ""
            }
        }

        binding.loginPartnerRegisterText.text = registerLink.toHtmlSpan()
        // Without LinkMovementMethod the anchor in the HTML span would render but not respond to
        // taps.
        binding.loginPartnerRegisterText.movementMethod = LinkMovementMethod.getInstance();

        binding.signupButton.setOnClickListener(ClickDispatcher(this, 9))

        // The observer is bound to this activity's lifecycle, so results arriving while it is
        // stopped are delivered only once it is started again.
        viewModel.data.observe(this, Observer {
            when (it) {
                is DataResource.Success -> {
                    onLoginSuccess(it.body)
                }
                is DataResource.Error -> {
                    onLoginFailed(it.body, it.code)
                }
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                    // Views and dialogs are touched only while the context is still valid, so a
                    // late network result after the activity is gone changes nothing.
                    if (isValidContext()) {
                        binding.loginContainer.visibility = View.VISIBLE
                        binding.loginLoadingScreen.visibility = View.GONE
                        setDialog(DialogManager.showError(this, getString(R.string.network_error)))
                    }
                }
                is DataResource.Loading -> {}
            }
        })

        // When remember-me is set, the stored username and password are put back into the input
        // fields.
        if (prefs.rememberMe) {
            binding.loginRememberMeCheckBox.isChecked = true
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }

        binding.signupButton.postFocus()
    }

    /**
     * Back does not call super, so instead of finishing normally it navigates to the partner
     * choice screen.
     */
    override fun onBackPressed() {
        Navigation.navigateChoosePartnerLogin(this)
    }

    /**
     * Login failed
     */
    private fun onLoginFailed(error: ResourceError?, errorCode: Int) {
        if (isValidContext()) {
            binding.loginContainer.visibility = View.VISIBLE
            binding.loginLoadingScreen.visibility = View.GONE

            // Code -1 shows the message carried by the ResourceError; any other code shows an
            // error dialog with empty text.
            if (errorCode == -1) {
                username = Text.EMPTY
                setDialog(DialogManager.showError(this, error?.message))
            } else
                setDialog(
                    DialogManager.showError(
                        this,
                        Text.EMPTY
                    )
                )

            binding.loginContainer.visibility = View.VISIBLE
            binding.loginLoadingScreen.visibility = View.GONE
        }
    }

    /**
     * Login success
     */
    private fun onLoginSuccess(result: AuthResponse) {
        prefs.lastLogin
        // Credentials and session id are written before the context check, so they are stored even
        // if the activity is no longer valid.
        prefs.setCredentials(username, password)
        prefs.setSid(result.sid, result.sidName)
        if (isValidContext()) {
            // When account or packageExpire is null, nothing further happens: no navigation and no
            // dialog.
            result.account?.packageExpire?.let {
                // The current time is replaced by the expiry, converted from seconds to
                // milliseconds; for example, 90 becomes 90,000 ms.
                val currentDate = cetNowTime().toDate()

                // packageExpire is given in seconds
                currentDate.time = result.account?.packageExpire!! * 1000

                // With no error in the response, login counts as complete and Navigation picks the
                // next activity.
                if (result.error != null) {

                    when (result.error?.messageCode) {
                        // The expiry date is passed to ChooseActivityLambda, which the info dialog
                        // uses as its callback.
                        ErrorCode.OTHER_DEVICE_LOGOUT.toValue() -> {
                            setDialog(
                                DialogManager.showInfo(
                                    this,
                                    result.error?.message,
                                    callback = ChooseActivityLambda(currentDate, this)
                                )
                            )
                        }
                        // An expired package also gets an info dialog, here with
                        // PackageExpiredCallback as its callback.
                        ErrorCode.PACKAGE_EXPIRED.toValue() -> {
                            setDialog(
                                DialogManager.showInfo(
                                    this,
                                    result.error?.message,
                                    callback = PackageExpiredCallback(this)
                                )
                            )
                        }
                        else -> {
                            // For any other error code the form comes back and the credentials and
                            // session id saved above are overwritten with empty strings before the
                            // error is shown.
                            binding.loginContainer.visibility = View.VISIBLE
                            binding.loginLoadingScreen.visibility = View.GONE

                            prefs.setCredentials("", "")
                            prefs.setSid("", "")

                            setDialog(DialogManager.showError(this, result.error?.message))
                        }
                    }

                } else
                    Navigation.chooseAndStartActivity(this)
            }
        }
    }
}
