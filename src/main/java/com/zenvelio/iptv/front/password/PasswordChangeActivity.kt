/*
 * Runs a password-change screen where the user enters an SMS code and the new password twice. The
 * button handler checks that the two entries match, then sends the phone number, code and password
 * through passwordChangeViewModel and shows the loader. When the result code is
 * CHANGE_PASSWORD_SUCCESS, the handler starts a login through loginViewModel with the same number
 * and password. A successful login stores the credentials and session in prefs and opens the
 * loader activity. phoneNumber, password and smsCode are shared by both handlers and are saved and
 * restored under the keys "number", "pass" and "code".
 */
package com.zenvelio.iptv.front.password

import android.os.Bundle
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.PasswordChangeViewModel
import com.zenvelio.iptv.databinding.ActivityPasswordChangeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordChangeActivity : AppBaseActivity() {
    /**
     * Carries only the change request; its results arrive in handlePasswordChangeResponse.
     */
    private val passwordChangeViewModel: PasswordChangeViewModel by viewModel()
    /**
     * Used only after a successful change, to sign in with the new password.
     */
    private val loginViewModel: LoginViewModel by viewModel()

    private lateinit var binding: ActivityPasswordChangeBinding

    /**
     * Starts as "" and is replaced by the "phone_number" extra if the intent has one; restored
     * state overrides both.
     */
    private var phoneNumber: String? = ""
    /**
     * Set only once a matching pair has been submitted, so the follow-up login uses the password
     * that was actually sent.
     */
    private var password: String? = ""
    private var smsCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasswordChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.change_password)

        intent?.extras?.getString("phone_number")?.let {
            phoneNumber = it
        }

        // Bundle.getString with a default returns "" for a missing key or a stored null, so a null
        // phoneNumber comes back as "".
        savedInstanceState?.let {
            phoneNumber = savedInstanceState.getString("number", "")
            password = savedInstanceState.getString("pass", "")
            smsCode = savedInstanceState.getString("code", "")

            // Both new-password fields get the single saved value, because only the first field's
            // text is saved; after recreation the two fields always match.
            binding.passChangeInputSmsCodeText.setText(smsCode)
            binding.passChangeInputNewPasswordFirstInputText.setText(password)
            binding.passChangeInputNewPasswordSecondInputText.setText(password)
        }

        binding.passChangeButton.setOnClickListener {
            // The code is read at press time for the request.
            smsCode = binding.passChangeInputSmsCodeText.text.toString()
            val newPassword = binding.passChangeInputNewPasswordFirstInputText.text.toString()
            val newPasswordAgain = binding.passChangeInputNewPasswordSecondInputText.text.toString()
            // Plain string comparison with no trimming: "abc" and "abc " count as a mismatch,
            // while two empty fields match and are submitted.
            if (newPassword != newPasswordAgain) {
                dialog = DialogManager.showError(
                    this,
                    getString(R.string.password_mismatch_error),
                    false,
                    MismatchDismissAction(this)
                )
            } else {
                passwordChangeViewModel.attemptPassChange(phoneNumber, smsCode, newPassword)
                password = newPassword
                binding.loadingIndicator.show()
            }
        }

        // Both observers are bound to this activity's lifecycle, so results delivered while it is
        // stopped reach the handlers when it restarts.
        passwordChangeViewModel.data.observe(this, this::handlePasswordChangeResponse)
        loginViewModel.data.observe(this, this::handleLoginResponse)
    }

    /**
     * Runs after onStart with the same bundle onCreate saw, so it sets the fields and inputs again
     * to the same values.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        phoneNumber = savedInstanceState.getString("number", "")
        password = savedInstanceState.getString("pass", "")
        smsCode = savedInstanceState.getString("code", "")

        binding.passChangeInputSmsCodeText.setText(smsCode)
        binding.passChangeInputNewPasswordFirstInputText.setText(password)
        binding.passChangeInputNewPasswordSecondInputText.setText(password)
    }

    /**
     * Saves the first password field's current text, not the password field, so an unsubmitted
     * entry also survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("number", phoneNumber)
        outState.putString("pass", binding.passChangeInputNewPasswordFirstInputText.text.toString())
        outState.putString("code", binding.passChangeInputSmsCodeText.text.toString())

        super.onSaveInstanceState(outState)
    }

    fun hideLoading() {
        binding.loadingIndicator.hide()
    }

    /**
     * On Success, the body must be an AuthResponse. The session values are written to prefs with
     * rememberMe set to true before navigating, so the loader activity starts with them already
     * stored.
     */
    private fun handleLoginResponse(response: DataResource<*, *>) {
        when (response) {
            is DataResource.Success<*> -> {
                with(response.body as AuthResponse) {
                    prefs.username = phoneNumber.orEmpty()
                    prefs.userPassword = password.orEmpty()
                    prefs.sidName = sidName.orEmpty()
                    prefs.sid = sid.orEmpty()
                    prefs.rememberMe = true
                }

                hideLoading()

                Navigation.startLoaderActivity(this)
            }
            is DataResource.Error -> {
                hideLoading()

                // The message may be null and is passed on unchanged; the password-change handler
                // instead falls back to error_dialog_title.
                val msg = (response.body as ResourceError?)?.message
                showMessage(msg)
            }
            is DataResource.UnknownError -> {
                hideLoading()
                showMessage(getString(R.string.error_dialog_title))
            }
            is DataResource.Loading -> {
                // No-op
            }
        }
    }

    /**
     * Acts only when success is true and response is one of the five listed codes. Any other code,
     * or success false, just hides the loader. For example, CHANGE_PASSWORD_FAILED_INVALID_OTP
     * shows the wrong-SMS-code dialog.
     */
    private fun handlePasswordChangeResponse(response: DataResource<*, *>) {
        when (response) {
            is DataResource.Success<*> -> {
                with(response.body as PasswordChangeResponse) {
                    when (success) {
                        true -> {
                            when (this.response) {
                                "CHANGE_PASSWORD_UNSUCCESS",
                                "CHANGE_PASSWORD_UNSUCCESS_INVALID_USER_ID" -> {
                                    dialog = DialogManager.showInfo(
                                        this@PasswordChangeActivity,
                                        getString(R.string.password_change_error),
                                        false,
                                        ChangeErrorDismissAction(this@PasswordChangeActivity)
                                    )
                                }
                                "CHANGE_PASSWORD_INVALID_OTP",
                                "CHANGE_PASSWORD_FAILED_INVALID_OTP" -> {
                                    dialog = DialogManager.showInfo(
                                        this@PasswordChangeActivity,
                                        getString(R.string.password_wrong_sms_code_error),
                                        false,
                                        WrongCodeDismissAction(this@PasswordChangeActivity)
                                    )
                                }
                                "CHANGE_PASSWORD_SUCCESS" -> {
                                    showMessage(getString(R.string.password_change_success))
                                    // Starts the second request; its result goes to
                                    // handleLoginResponse.
                                    loginViewModel.attemptLoginFor(phoneNumber, password)
                                }
                            }
                        }
                        else -> {
                            // No-op
                        }
                    }
                }

                // Runs for every Success, including CHANGE_PASSWORD_SUCCESS, so the loader is
                // hidden while the login request is still pending.
                hideLoading()
            }
            is DataResource.Error -> {
                hideLoading()

                val msg =
                    (response.body as ResourceError?)?.message ?: getString(R.string.error_dialog_title)
                showMessage(msg)
            }
            is DataResource.UnknownError -> {
                hideLoading()
                showMessage(getString(R.string.error_dialog_title))
            }
            is DataResource.Loading -> {
                // No-op
            }
        }
    }

    /**
     * Each of the three dismiss actions holds the activity and closes whatever dialog its dialog
     * field holds when invoked.
     */
    class WrongCodeDismissAction(private val activity: PasswordChangeActivity): () -> Unit {
        override fun invoke() {
            activity.dialog?.dismiss()
        }
    }
    class ChangeErrorDismissAction(private val activity: PasswordChangeActivity): () -> Unit {
        override fun invoke() {
            activity.dialog?.dismiss()
        }
    }
    class MismatchDismissAction(private val activity: PasswordChangeActivity): () -> Unit {
        override fun invoke() {
            activity.dialog?.dismiss()
        }
    }
}
