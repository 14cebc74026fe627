/*
 * Confirms a new user's sign-up code, logs the user in, then finishes registration follow-ups
 * before opening the loader screen. There are two sign-up paths, standard and top-channel, and
 * each has a verify view model and a sign-up view model whose results are shown in dialogs. A
 * successful verification saves credentials in prefs and starts a login. A successful login stores
 * the session, may request support-call acceptance, and activates any stored promo code. The
 * loader opens only once the promo outcome is known, or at once when no promo code is stored.
 */
package com.zenvelio.iptv.front.newuser

import android.os.Bundle
import android.view.View
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.SignUpCode
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.data.viewmodels.user.SupportCallAcceptanceViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpViewModel
import com.zenvelio.iptv.databinding.ActivityCodeVerificationBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ClickDispatcher
import unnamed.ClickHandler
import unnamed.StartLoaderLambda
import unnamed.SwitchRunnable

class CodeVerificationActivity : AppBaseActivity() {
    /**
     * Assigned in onCreate before any listener or observer is registered, so every handler below
     * can use it.
     */
    internal lateinit var binding: ActivityCodeVerificationBinding
    internal var password: String? = null
    /**
     * Read only by onVerifyTopChannelUserSuccess; a null value is saved to prefs as an empty
     * password.
     */
    private var topChannelPassword: String? = ""

    // Declare objects
    private val loginViewModel: LoginViewModel by viewModel()
    /**
     * Each view model exposes a data stream that onCreate observes with this activity as lifecycle
     * owner. Loading states are ignored throughout.
     */
    internal val verifySignUpViewModel: VerifySignUpViewModel by viewModel()
    private val verifySignUpTopChannelViewModel: VerifySignUpTopChannelViewModel by viewModel()
    internal val signUpViewModel: SignUpViewModel by viewModel()
    private val signUpTopChannelViewModel: SignUpTopChannelViewModel by viewModel()
    private val supportCallAcceptanceViewModel: SupportCallAcceptanceViewModel by viewModel()
    private val activatePromoCodeViewModel: ActivatePromoCodeViewModel by viewModel()

    /**
     * The binding is inflated before setContentView, and the listeners and observers are attached
     * after both.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize view binding
        binding = ActivityCodeVerificationBinding.inflate(layoutInflater)

        // Inflate view
        setContentView(binding.root)
        title = getString(R.string.title_new_user)

        // Add click listeners
        binding.verificationVerifyUserButton.setOnClickListener(ClickDispatcher(this, 13))
        binding.verificationResendCodeButton.setOnClickListener(ClickHandler(this, 10))

        // Add view object observers
        loginViewModel.data.observe(this) { resource ->
            when (resource) {

                is DataResource.Success -> {
                    hideLoading()
                    // The session id is saved before onLoginSuccess fires its follow-up requests.
                    prefs.setSid(resource.body.sid, resource.body.sidName)
                    onLoginSuccess()
                }

                is DataResource.Error -> {
                    onLoginFailed(resource.code)
                }

                is DataResource.UnknownError -> {
                    Timber.d(getString(R.string.network_error))
                    hideLoading()
                    showResponseDialog(getString(R.string.network_error))
                }

                is DataResource.Loading -> {}
            }
        }

        verifySignUpViewModel.data.observe(this) { resource ->
            when (resource) {

                is DataResource.Success -> {
                    // Success hands the server's username to onVerifyUserSuccess, which saves
                    // credentials and starts the login.
                    onVerifyUserSuccess(resource.body.username)
                }

                is DataResource.Error -> {
                    // A missing body or message shows an empty dialog.
                    showResponseDialog(resource.body?.msg?.en ?: "")
                }

                is DataResource.UnknownError -> {
                    showResponseDialog(getString(R.string.network_error))
                }

                is DataResource.Loading -> {}
            }
        }

        verifySignUpTopChannelViewModel.data.observe(this) { resource ->
            when (resource) {

                is DataResource.Success -> {
                    // On this path the outcome arrives in body.message even on Success. Only
                    // REGISTRATION_SUCCESS moves on to login. UNKNOWN_ERROR and PACKAGE_NOT_FOUND
                    // share one message, and any other code shows nothing.
                    when (resource.body.message) {
                        SignUpCode.REGISTRATION_SUCCESS -> {
                            onVerifyTopChannelUserSuccess()
                        }

                        SignUpCode.UNKNOWN_ERROR -> {
                            showResponseDialog(getString(R.string.unknown_error))
                        }

                        SignUpCode.ALREADY_REGISTERED -> {
                            showResponseDialog(getString(R.string.user_already_registered))
                        }

                        SignUpCode.INVALID_SMS_CODE -> {
                            showResponseDialog(getString(R.string.invalid_sms_code))
                        }

                        SignUpCode.PACKAGE_NOT_FOUND -> {
                            showResponseDialog(getString(R.string.unknown_error))
                        }

                        else -> {}
                    }
                }

                is DataResource.Error -> {
                    showResponseDialog(getString(R.string.unknown_error))
                }

                is DataResource.UnknownError -> {
                    showResponseDialog(getString(R.string.network_error))
                }

                is DataResource.Loading -> {}
            }
        }

        // The server message is shown for both success and error. A missing message gives an empty
        // dialog.
        signUpViewModel.data.observe(this) { resource ->
            when (resource) {

                is DataResource.Success -> {
                    showResponseDialog(resource.body.msg?.en ?: "")
                }

                is DataResource.Error -> {
                    showResponseDialog(resource.body?.msg?.en ?: "")
                }

                is DataResource.UnknownError -> {
                    showResponseDialog(getString(R.string.network_error))
                }

                is DataResource.Loading -> {}
            }
        }

        // Results for the top-channel sign-up request are reported only as dialogs. Codes other
        // than the three listed show nothing.
        signUpTopChannelViewModel.data.observe(this) { resource ->
            when (resource) {

                is DataResource.Success -> {
                    when (resource.body.message) {

                        SignUpCode.OTP_SENT -> {
                            showResponseDialog(getString(R.string.sms_code_sent))
                        }

                        SignUpCode.SMS_GATEWAY_ERROR -> {
                            showResponseDialog(getString(R.string.sms_gateway_error))
                        }

                        SignUpCode.ALREADY_REGISTERED -> {
                            showResponseDialog(getString(R.string.user_already_registered))
                        }

                        else -> {}
                    }
                }

                is DataResource.Error -> {
                    showResponseDialog(getString(R.string.unknown_error))
                }

                is DataResource.UnknownError -> {
                    showResponseDialog(getString(R.string.network_error))
                }

                is DataResource.Loading -> {}
            }
        }

        supportCallAcceptanceViewModel.data.observe(this) { resource ->
            handleCallAcceptance(resource)
        }

        activatePromoCodeViewModel.data.observe(this) { resource ->
            handlePromoCodeResponse(resource)
        }

        // Hide password fields
        binding.verificationNewPasswordFirstField.visibility = View.GONE
        // Both password fields start hidden on this screen.
        binding.verificationNewPasswordSecondField.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingIndicator.hide()
    }

    /**
     * A code of -1 goes straight to the loader. Any other code shows an error dialog with empty
     * text and stays on this screen.
     */
    private fun onLoginFailed(errorCode: Int) {
        when (errorCode) {
            -1 -> Navigation.startLoaderActivity(this)
            else -> setDialog(DialogManager.showError(this, Text.EMPTY))
        }
    }

    /**
     * The support-call request runs independently and never holds up navigation. For example, with
     * acceptance set and an empty promo code, the request is sent and the loader starts at once.
     * With a promo code, navigation waits for handlePromoCodeResponse.
     */
    private fun onLoginSuccess() {
        if (prefs.acceptSupportContact) {
            supportCallAcceptanceViewModel.supportCallAcceptance()
        }

        val promoCode = prefs.promoCodeOnRegister

        if (promoCode.isNotEmpty()) {
            activatePromoCodeViewModel.activateBy(promoCode)
        } else {
            Navigation.startLoaderActivity(this)
        }
    }

    /**
     * Unlike onVerifyUserSuccess, the stored username is kept and reused with the password just
     * saved.
     */
    private fun onVerifyTopChannelUserSuccess() {
        prefs.userPassword = topChannelPassword ?: ""
        prefs.rememberMe = true
        prefs.remove("code_required")
        loginViewModel.attemptLoginFor(prefs.username, prefs.userPassword)
    }

    /**
     * A null username is saved as empty, but the original nullable value and password are what the
     * login receives.
     */
    private fun onVerifyUserSuccess(username: String?) {
        prefs.username = username.orEmpty()
        prefs.userPassword = password ?: ""
        prefs.rememberMe = true
        prefs.remove("code_required")
        loginViewModel.attemptLoginFor(username, password)
    }

    private fun showResponseDialog(message: String) {
        // The dialog is built through runOnUiThread, so observers and callbacks on any thread can
        // call this.
        runOnUiThread(SwitchRunnable(this@CodeVerificationActivity, message, 14))
    }

    /**
     * Only Success removes accept_support_contact. Other outcomes leave it, so the check in
     * onLoginSuccess can send the request again on a later login.
     */
    private fun handleCallAcceptance(resource: DataResource<*, *>) {
        when (resource) {

            is DataResource.Success -> {
                prefs.remove("accept_support_contact")
            }

            is DataResource.Error -> {}
            is DataResource.Loading -> {}
            is DataResource.UnknownError -> {}
        }
    }

    /**
     * Every outcome except Loading ends with the loader: Success through StartLoaderLambda, and
     * failures through the dismiss callback of their error dialog.
     */
    private fun handlePromoCodeResponse(resource: DataResource<ErrorResponse, *>) {
        when (resource) {

            is DataResource.Success -> {
                // The stored promo code is removed only on success. On error or network failure it
                // stays in prefs, and the failure is shown before the loader opens.
                prefs.remove("promo_code_on_register")
                // A missing server error code is passed to the dialog as -1.
                setDialog(
                    DialogManager.showPromoCodeAcceptedDialog(
                        this@CodeVerificationActivity,
                        resource.body.error?.message,
                        resource.body.error?.serverErrorCode?.toValue() ?: -1,
                        StartLoaderLambda(this@CodeVerificationActivity)
                    )
                )
            }

            is DataResource.Error -> setDialog(DialogManager.showError(this, (resource.body as ResourceError?)?.message) {
                Navigation.startLoaderActivity(this)
            })
            is DataResource.Loading -> {}
            is DataResource.UnknownError -> setDialog(DialogManager.showError(this, getString(R.string.network_error)) {
                Navigation.startLoaderActivity(this)
            })
        }
    }

    /**
     * Back clears code_required and opens the loader instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        prefs.remove("code_required")
        Navigation.startLoaderActivity(this)
    }

    /**
     * Callable that dismisses the activity's current dialog; when no dialog is set, nothing
     * happens.
     */
    internal class DismissDialogAction(private val activity: CodeVerificationActivity) : () -> Unit {

        override fun invoke() {
            activity.dialog?.dismiss()
        }
    }
}
