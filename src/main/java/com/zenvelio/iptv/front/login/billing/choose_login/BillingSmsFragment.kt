/*
 * Drives the SMS one-time-code sign-in screen for a billing partner, where the partner id passed
 * in through the fragment arguments sets the phone prefix, the operator name and the colours. The
 * send button hands the typed phone number to RequestOTPViewModel. The sign-up button hands the
 * phone and code (and, for partner 5, a new password) to LoginViewModel. Three LiveData observers
 * map each server messageCode to a dialog, a login attempt or a navigation step. The username,
 * password and partnerPassword fields carry what the button handlers typed over to the observers.
 * BillingLoginActivity's loading overlay is shown before a request and hidden when an answer
 * arrives.
 */
package com.zenvelio.iptv.front.login.billing.choose_login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.viewmodels.user.ConfirmOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.databinding.FragmentBillingSmsBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BillingSmsDialogClickListener
import unnamed.BillingSmsDialogOtpListener
import unnamed.BillingSmsNavLambda
import unnamed.DialogDismissListener
import unnamed.DialogFinishListener
import unnamed.PhoneFocusListener

/**
 * All view work happens in onViewCreated. The fragment is meant to be created through newInstance
 * so that the partner id argument exists.
 */
class BillingSmsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentBillingSmsBinding
    /**
     * Only a starting value: onViewCreated overwrites it with the argument, which becomes null
     * when the fragment has no arguments.
     */
    private var partnerId: Int? = 1
    /**
     * Inserted into the suspended and wrong-network messages through String.format; it stays "mts"
     * for any partner id other than 5.
     */
    private var operatorName: String = "mts"
    /**
     * Empty until onViewCreated picks a partner; with an empty prefix the phone guard in the
     * selection handler never fires.
     */
    internal var phonePrefix: String = ""

    /**
     * Checks only the character count, not the digits. With the "06" prefix a number such as "06"
     * plus eight digits (10 chars) passes. Every other prefix, including the empty one, needs 12
     * or 13 chars, so "+3816" plus seven digits (12 chars) passes.
     */
    private fun isValidPhoneNumber(phoneNumber: String): Boolean {
        return if (phonePrefix == "06") {
            phoneNumber.toCharArray().size in 9..10
        } else {
            phoneNumber.toCharArray().size in 12..13
        }
    }

    companion object {
        /**
         * Stores the id under "partner_id", the same key onViewCreated reads back.
         */
        fun newInstance(partnerId: Int): BillingSmsFragment {
            val fragment = BillingSmsFragment()
            val args = Bundle()
            args.putInt("partner_id", partnerId)
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * Koin resolves each ViewModel lazily on first access, so nothing is created before
     * onViewCreated touches them.
     */
    private val loginViewModel by viewModel<LoginViewModel>()
    private val requestOtpViewModel by viewModel<RequestOTPViewModel>()
    private val confirmOtpViewModel by viewModel<ConfirmOTPViewModel>()

    /**
     * Rules are added only after a successful login response; the style reports errors on the
     * TextInputLayouts passed to addValidation.
     */
    val validator = AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT)
    /**
     * Holds the trimmed phone number that the send and sign-up handlers set; attemptLogin and the
     * login observer read it.
     */
    var username: String? = null
    /**
     * For partner 1 this holds the SMS code; for partner 5 it also holds the code, while the real
     * password goes into partnerPassword.
     */
    var password: String? = null
    /**
     * Only filled on the partner 5 path; it is the value sent to and saved after login for that
     * partner.
     */
    var partnerPassword: String? = null

    /**
     * Runs after the confirm-OTP observer receives code 35 or 32. It writes the credentials to
     * prefs before sending, so they are already stored when the login result arrives.
     */
    private fun attemptLogin() {
        prefs.username = username ?: ""
        // For partner 5 the saved password is the chosen account password rather than the SMS
        // code, matching what is sent below.
        prefs.userPassword = if (partnerId == 5) partnerPassword ?: "" else password ?: ""
        prefs.rememberMe = true
        // Drops any stored "code_required" flag before the new login, so a stale flag cannot
        // outlive this attempt.
        prefs.remove("code_required")

        (activity as? BillingLoginActivity)?.showLoading()

        // The branch uses the fragment's partner id, but the id sent to the server is
        // prefs.partnerId.
        if (partnerId == 5) {
            loginViewModel.attemptLoginFor(username, partnerPassword, prefs.partnerId)
        } else {
            loginViewModel.attemptLoginFor(username, password, prefs.partnerId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = FragmentBillingSmsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt on a present bundle gives 0 when the key is missing, and neither branch below
        // matches that value.
        partnerId = arguments?.getInt("partner_id")

        // Only ids 1 and 5 are styled; any other value keeps the empty prefix, the "mts" name and
        // the layout's own colours.
        when (partnerId) {
            1 -> {
                phonePrefix = "06"
                // Partner 1 signs in with phone and code alone, so both password fields are
                // hidden; partner 5 leaves them as the layout declares them.
                binding.loginPassLayout.visibility = View.GONE
                binding.loginPassConfirmLayout.visibility = View.GONE
        
                operatorName = "mts"
                // The hint, end-icon and button tints below all use one partner colour so the
                // whole form matches the operator.
                binding.mtsPhoneInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))
                binding.loginOtpCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))
                binding.loginPassLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))
                binding.loginPassConfirmLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))

                binding.mtsSendInput.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPartnerMTS))

                binding.loginOtpCodeInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))
                binding.loginPassLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))
                binding.loginPassConfirmLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerMTS)))

                // Starts in the inactive look; the sign-up click swaps it for the clicked
                // drawable.
                binding.mtsSignupButton.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button_primary_inactive)

            }
            5 -> {
                // Five characters, so the cursor guard below holds the first five positions for A1
                // numbers.
                phonePrefix = "+3816"
                operatorName = "A1 Srbija"
                binding.mtsPhoneInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))
                binding.loginOtpCodeInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))
                binding.loginPassLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))
                binding.loginPassConfirmLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))

                binding.mtsSendInput.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPartnerA1))

                binding.loginOtpCodeInputLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))
                binding.loginPassLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))
                binding.loginPassConfirmLayout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPartnerA1)))

                binding.mtsSignupButton.background = ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button_a1)

            }
        }

        // Turning off long-press blocks the paste/select menu, which could replace the prefix in
        // one step.
        binding.mtsPhoneInput.isLongClickable = false

        // The focus listener receives the fragment itself, so it can reach binding and phonePrefix
        // through their internal access.
        binding.mtsPhoneInput.onFocusChangeListener = PhoneFocusListener(this)

        // Keeps the cursor behind the phone prefix and restores the prefix if it was removed
        binding.mtsPhoneInput.accessibilityDelegate = object : View.AccessibilityDelegate() {
            // Calls super first so accessibility services still get the event, then reacts to
            // caret moves.
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)

                // A selection-changed event fires on each caret move or text replacement, which
                // makes it a hook for guarding the prefix.
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    with(binding) {
                        val phoneNumber = mtsPhoneInput.text?.toString() ?: ""

                        val selectionStart = mtsPhoneInput.selectionStart
                        val selectionEnd = mtsPhoneInput.selectionEnd
                        val prefixLength = phonePrefix.length

                        // Example with prefix "06": text "0641" with the caret at 1 moves the
                        // caret to 4, the end of the text.
                        if (selectionStart < prefixLength || selectionEnd < prefixLength) {
                            // If the user deleted into the prefix (text "0", length 1 < 2), the
                            // whole field is reset to just the prefix.
                            if (phoneNumber.length < prefixLength) {
                                mtsPhoneInput.setText(phonePrefix)
                            } else {
                                mtsPhoneInput.setSelection(phoneNumber.length)
                            }
                        }
                    }
                }
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // late answer cannot touch a dead binding.
        requestOtpViewModel.data.observe(viewLifecycleOwner, {
            when (it) {
                is DataResource.Success -> {
                    val response = it.body

                    // Codes with no branch fall through silently, and only the loading overlay is
                    // hidden below.
                    when(response.messageCode) {
                        // OTP Request Success
                        30 -> {
                            // Code 30 with success false shows nothing; only the overlay is
                            // hidden.
                            if (response.success == true) {
                                // Saves the phone number as soon as the code is sent, before any
                                // login.
                                prefs.username = username ?: ""
                                val builder = AlertDialog.Builder(requireContext())
                                val dialog = builder.setMessage(
                                    getString(R.string.sms_code_sent)
                                )
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        getText(R.string.ok_text),
                                        BillingSmsDialogOtpListener(this, 4)
                                    )
                                    .create()
                                dialog.dismiss()
                                dialog.show()
                                // Kept in the inherited dialog property, which the other branches
                                // also reuse, so each new dialog replaces the last reference.
                                this.dialog = dialog
                            }
                            (activity as? BillingLoginActivity)?.hideLoading()
                        }

                        // OTP Request Fails
                        58 -> {                                                                                    // Incorrect OTP
                            showDialog(getString(R.string.incorrect_otp))
                        }
                        31 -> {                                                                                    // Error while sending sms
                            showDialog(getString(R.string.send_sms_error))
                        }
                        40 -> {                                                                                    // Unknown error
                            showDialog(getString(R.string.unknown_error))
                        }
                        32 -> {                                                                                    // User has an active account
                            showDialog(getString(R.string.sms_acc_exist))
                        }
                        // The listener gets the fragment plus a number that picks its behaviour;
                        // the numbers differ per message code and per observer.
                        56 -> {                                                                                    // Package already active
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.billing_package_active_msg)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogOtpListener(this, 1)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        55 -> {                                                                                    // Payment suspended
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.mobile_number_playment_suspended_text).format(operatorName)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogClickListener(this, 1)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        54 -> {                                                                                    // Traffic suspended
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.mobile_number_traffic_suspended_text).format(operatorName)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogOtpListener(this, 0)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        45 -> {                                                                                    // User is with different operator
                            showDialog(getString(R.string.otp_incorrect_network_provider_msg).format(operatorName))
                        }
                        // Cancel gets a DialogDismissListener, while the positive button carries
                        // the "moj mts" label and hands control back to this fragment.
                        46 -> {                                                                                   // Offer the mts login choice
                            val dialog = AlertDialog.Builder(requireContext())
                                .setTitle(getString(R.string.info_text))
                                .setMessage(getString(R.string.otp_login_choice_mts_msg))
                                .setCancelable(false)
                                .setNegativeButton(getText(R.string.cancel_text), DialogDismissListener(7))
                                .setPositiveButton(getText(R.string.moj_mts), BillingSmsDialogClickListener(this, 0))
                                .create()

                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        57 -> {                                                                                   // User is with different network operator
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.otp_incorrect_network_provider_msg).format(operatorName)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogClickListener(this, 2)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                    }

                    (activity as? BillingLoginActivity)?.hideLoading()
                }
                is DataResource.Error<*> -> {
                    // A body that is not a ResourceError gives a null message passed to
                    // showDialog.
                    val error = it.body as? ResourceError
                    showDialog(error?.message)
                    (activity as? BillingLoginActivity)?.hideLoading()
                }
                is DataResource.UnknownError<*> -> {
                    showDialog(getString(R.string.unknown_error))
                    (activity as? BillingLoginActivity)?.hideLoading()
                }
                is DataResource.Loading -> {
                }
            }
        })

        // Same code-to-dialog mapping as the request observer, but for the code entered by the
        // user. Success codes start the real login instead of showing a dialog.
        confirmOtpViewModel.data.observe(viewLifecycleOwner, {
            when (it) {
                is DataResource.Success -> {
                    val response = it.body

                    when(response.messageCode) {
                        // OTP Confirm Success
                        35 -> {
                            // 35 and 32 both proceed to login; in the request observer 32 instead
                            // shows the account-exists dialog.
                            attemptLogin()
                        }
                        32 -> {
                            attemptLogin()
                        }
                        // OTP Confirm Fails
                        33 -> {                                                                                      // OTP is incorrect
                            showDialog(getString(R.string.incorrect_otp))
                        }
                        58 -> {                                                                                      // Incorrect OTP
                            showDialog(getString(R.string.incorrect_otp))
                        }
                        34 -> {                                                                                      // Package does not exist
                            showDialog(getString(R.string.package_does_not_exist))
                        }
                        56 -> {                                                                                      // Package already active
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.billing_package_active_msg)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogOtpListener(this, 3)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        55 -> {                                                                                      // Payment suspended
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.mobile_number_playment_suspended_text).format(operatorName)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogClickListener(this, 4)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        54 -> {                                                                                      // Traffic suspended
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.mobile_number_traffic_suspended_text).format(operatorName)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogOtpListener(this, 2)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        45 -> {                                                                                      // User is with different operator
                            showDialog(getString(R.string.otp_incorrect_network_provider_msg).format(operatorName))
                        }
                        46 -> {                                                                                      // Offer the mts login choice
                            val dialog = AlertDialog.Builder(requireContext())
                                .setTitle(getString(R.string.info_text))
                                .setMessage(getString(R.string.otp_login_choice_mts_msg))
                                .setCancelable(false)
                                .setNegativeButton(getText(R.string.cancel_text), DialogDismissListener(8))
                                .setPositiveButton(getText(R.string.moj_mts), BillingSmsDialogClickListener(this, 3))
                                .create()
                            // Listener numbers here differ from those in the request observer for
                            // the same codes, so the two flows can be told apart.
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        57 -> {                                                                                      // User is with different network operator
                            val builder = AlertDialog.Builder(requireContext())
                            val dialog = builder.setMessage(
                                getString(R.string.otp_incorrect_network_provider_msg).format(operatorName)
                            )
                                .setCancelable(false)
                                .setPositiveButton(
                                    getText(R.string.ok_text),
                                    BillingSmsDialogClickListener(this, 5)
                                )
                                .create()
                            dialog.dismiss()
                            dialog.show()
                            this.dialog = dialog
                        }
                        40 -> {                                                                                      // Unknown error
                            showDialog(getString(R.string.unknown_error))
                        }
                    }

                    (activity as? BillingLoginActivity)?.hideLoading()
                }
                is DataResource.Error<*> -> {
                    val error = it.body as? ResourceError
                    showDialog(error?.message)
                }
                is DataResource.UnknownError<*> -> {
                    showDialog(getString(R.string.unknown_error))
                }
                is DataResource.Loading -> {
                }
            }
        })

        // The login answer decides between saving the session and moving on, or showing an error.
        loginViewModel.data.observe(viewLifecycleOwner, {
            when (it) {
                is DataResource.Success -> {
                    // Cast without a check: a Success body of another type throws
                    // ClassCastException here.
                    val response = it.body as AuthResponse

                    // Only an account with packageExpire and both username and password set goes
                    // on; any other answer shows an error. For partner 5, password holds the SMS
                    // code, so the check passes while partnerPassword is what gets saved.
                    if (response.account?.packageExpire != null && username != null && password != null) {
                        // Credentials are saved again with the same partner-5 split that
                        // attemptLogin uses.
                        if (partnerId == 5) {
                            prefs.setCredentials(username!!, partnerPassword!!)
                        } else {
                            prefs.setCredentials(username!!, password!!)
                        }

                        // Stores the session id and name from the response for later requests.
                        prefs.setSid(
                            sid = response.sid,
                            sidName = response.sidName
                        )

                        // Shadows the fragment's partnerId, so the when below switches on the
                        // account's partner, not on the argument.
                        val partnerId: Int? = response.account?.partnerId

                        // The Date from cetNowTime only serves as an object to reuse; its time is
                        // replaced on the next line.
                        val expirationDate = cetNowTime().toDate()
                        // packageExpire is in seconds and Date needs milliseconds: a value of 60
                        // becomes 60000 ms after the epoch.
                        expirationDate.time = response.account?.packageExpire!! * 1_000

                        // Ids 1 and 5 get the expiry check; an account with no partner id falls to
                        // the error path; any other id goes straight on.
                        when (partnerId) {
                            1,
                            5 -> {
                                // An expired package sends the user to the package screen with the
                                // account's partner id; a current one goes to the normal start
                                // screen.
                                if (expirationDate.before(cetNowTime().toDate())) {
                                    Navigation.navigateToBillingPackageActivity(requireActivity(),
                                        response.account?.partnerId, 1)
                                } else {
                                    Navigation.chooseAndStartActivity(requireActivity())
                                }
                            }
                            // packageExpire is non-null here, so the account exists; only its
                            // partnerId is missing.
                            null -> {
                                if (response.error != null) {
                                    when (response.error!!.messageCode) {
                                        // Compared through toValue, so messageCode holds the raw
                                        // code, not the enum.
                                        ErrorCode.PACKAGE_EXPIRED.toValue() ->
                                            dialog = DialogManager.showInfo(
                                                requireActivity(),
                                                response.error!!.message,
                                                callback = DialogFinishListener(this))

                                        // The callback gets the computed expiry date and the
                                        // fragment for the navigation it runs after the dialog.
                                        ErrorCode.OTHER_DEVICE_LOGOUT.toValue() ->
                                            dialog = DialogManager.showInfo(
                                                requireActivity(),
                                                response.error!!.message,
                                                callback = BillingSmsNavLambda(expirationDate, this))

                                        else -> {
                                            // Any other server error wipes the credentials and
                                            // session just saved, so a failed login leaves nothing
                                            // behind.
                                            prefs.setCredentials("", "")
                                            prefs.setSid("", "")

                                            dialog = DialogManager.showError(
                                                requireActivity(),
                                                response.error!!.message
                                            )
                                        }
                                    }
                                } else {
                                    Navigation.chooseAndStartActivity(requireActivity())
                                }

                            }
                            else -> {
                                Navigation.chooseAndStartActivity(requireActivity())
                            }
                        }

                        // The regex accepts any text holding at least one non-whitespace character
                        // anywhere, so "  a " passes and "   " fails.
                        validator.addValidation(
                            binding.loginPassLayout,
                            "(?m)^\\s*\\S+[\\s\\S]*$",
                            getString(R.string.error_new_password_is_required)
                        )

                        validator.addValidation(
                            binding.loginPassConfirmLayout,
                            "(?m)^\\s*\\S+[\\s\\S]*$",
                            getString(R.string.error_old_password_is_required)
                        )

                        // The two-layout form of addValidation requires both fields to hold equal
                        // text.
                        validator.addValidation(
                            binding.loginPassLayout,
                            binding.loginPassConfirmLayout,
                            getString(R.string.error_new_password_not_confirmed)
                        )

                        // The same non-blank rule, applied to the SMS code field.
                        validator.addValidation(
                            binding.loginOtpCodeInputLayout,
                            "(?m)^\\s*\\S+[\\s\\S]*$",
                            getString(R.string.incorrect_otp)
                        )
                    } else {
                        (activity as? BillingLoginActivity)?.hideLoading()
                        showDialog(getString(R.string.unknown_error))
                    }
                }
                is DataResource.Error<*> -> {
                    // For a non-ResourceError body, error is null and the -1 branch shows a null
                    // message unless the code matched.
                    val error = it.body as? ResourceError

                    // A code of -1 marks a server-side answer whose messageCode can be read; any
                    // other code shows an empty error dialog.
                    dialog = if (it.code == -1) {
                        // INCORRECT_LOGIN is compared as the enum here, and it gets a local "user
                        // not found" text instead of the server message.
                        if (error?.messageCode ==
                            ErrorCode.INCORRECT_LOGIN
                        ) {
                            DialogManager.showError(
                                activity,
                                getString(R.string.billing_login_error_user_not_found)
                            )
                        } else {
                            DialogManager.showError(
                                activity,
                                error?.message
                            )
                        }
                    } else {
                        DialogManager.showError(
                            activity,
                            Text.EMPTY)
                    }
                    (activity as? BillingLoginActivity)?.hideLoading()
                }
                is DataResource.UnknownError<*> -> {
                    showDialog(getString(R.string.unknown_error))
                    (activity as? BillingLoginActivity)?.hideLoading()
                }
                is DataResource.Loading -> {
                }
            }
        })

        // Requests a new SMS code for the typed number once it passes the length check.
        binding.mtsSendInput.setOnClickListener {
                // Trimmed before checks, so leading or trailing spaces do not count toward the
                // length range.
                val phoneNumber = binding.mtsPhoneInput.text.toString().trim()

                // An empty field and a wrong length get different toasts; only a valid length
                // reaches the server.
                if (phoneNumber.isNotEmpty() && isValidPhoneNumber(phoneNumber)) {
                    // Greys out the send text after a request; nothing in this class restores the
                    // partner colour.
                    binding.mtsSendInput.setTextColor(ContextCompat.getColor(requireActivity(), R.color.disableActiveColor))

                    // Recorded before the request so the request observer can save it once the
                    // code is sent.
                    username = phoneNumber

                    (activity as? BillingLoginActivity)?.showLoading()

                    requestOtpViewModel.sendOtp(phoneNumber)
                } else if (phoneNumber.isEmpty()) {
                    val toast = Toast.makeText(requireActivity(), getString(R.string.mobile_number_empty_toast_msg), Toast.LENGTH_LONG)
                    // Shown near the bottom, lifted by 100 pixels.
                    toast.setGravity(Gravity.BOTTOM, 0, 100)
                    toast.show()
                } else {
                    val toast = Toast.makeText(requireActivity(), getString(R.string.mobile_number_incomplete_toast_msg), Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.BOTTOM, 0, 100)
                    toast.show()
                }
        }

        // Validates the form, then logs in with the phone and code (partner 1) or phone and new
        // password (partner 5).
        binding.mtsSignupButton.setOnClickListener {

            // Switches to the clicked look on every tap, even when validation then fails.
            binding.mtsSignupButton.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.rounded_button_primary_clicked))

            // Phone and code must both be non-blank; otherwise the empty-phone toast wins over the
            // missing-code toast.
            if (binding.mtsPhoneInput.text.toString().trim().isNotEmpty() && binding.loginOtpValue.text.toString().trim().isNotEmpty()) {

                // Set before partner checks, so a failed partner-5 check still leaves username
                // updated.
                username = binding.mtsPhoneInput.text.toString().trim()

                when (partnerId) {
                    5 -> {
                        // Outer gate: both fields filled and the new password at least 8 chars. A
                        // 3-char password fails here and is caught by the first else-if. An 8-char
                        // password with an empty confirm field falls to the final else.
                        if (binding.loginPassValue.text.toString().trim().isNotEmpty() && binding.loginPassConfirmValue.text.toString().trim().isNotEmpty() && binding.loginPassValue.text.toString().trim().length >= 8) {
                            // Needs equal trimmed values and isValidA1Password; an invalid
                            // password is reported before a mismatch.
                            if (binding.loginPassValue.text.toString().trim() == binding.loginPassConfirmValue.text.toString().trim()  && isValidA1Password(binding.loginPassValue.text.toString().trim())) {

                                // Stored only so the login observer's null check passes; the code
                                // itself is not sent on this path.
                                password = binding.loginOtpValue.text.toString().trim()
                                partnerPassword = binding.loginPassValue.text.toString().trim()

                                // Sends the new password, not the SMS code, as the password for
                                // partner 5.
                                loginViewModel.attemptLoginFor(
                                    email = username,
                                    password = partnerPassword,
                                    partnerId = prefs.partnerId
                                )

                                // Errors are cleared after the request is issued, so any old
                                // messages vanish once the form is accepted.
                                binding.loginPassLayout.error = null
                                binding.loginPassConfirmLayout.error = null
                                binding.loginOtpCodeInputLayout.error = null
                            } else if (!isValidA1Password(binding.loginPassValue.text.toString().trim())) {
                                binding.loginPassLayout.error = getString(R.string.invalid_a1_pass)
                            } else {
                                binding.loginPassConfirmLayout.error = getString(R.string.error_packages_password_not_confirmed)
                            }
                        } else if (binding.loginPassValue.text.toString().trim().isNotEmpty() && binding.loginPassValue.text.toString().trim().length < 8) {
                            binding.loginPassLayout.error = getString(R.string.invalid_a1_pass)
                        } else if (binding.loginPassValue.text.toString().trim().isEmpty()) {
                            binding.loginPassLayout.error = getString(R.string.error_new_password_is_required)
                        } else {
                            // Only reachable with a filled password of 8 or more chars and a blank
                            // confirm field.
                            binding.loginPassConfirmLayout.error = getString(R.string.error_old_password_is_required)
                        }
                    }
                    // Partner 1 needs no password fields, since the SMS code acts as the password.
                    1 -> {
                        // Set so the success observer's username and password check can pass.
                        password = binding.loginOtpValue.text.toString().trim()

                        // Re-reads both fields instead of using username and password, giving the
                        // same trimmed values.
                        loginViewModel.attemptLoginFor(
                            email = binding.mtsPhoneInput.text.toString().trim(),
                            password = binding.loginOtpValue.text.toString().trim(),
                            partnerId = prefs.partnerId
                        )
                    }
                }
            } else if(binding.mtsPhoneInput.text.toString().trim().isEmpty()) {
                // Missing phone has priority; the else branch means the phone is present but the
                // code is blank.
                val toast = Toast.makeText(requireActivity(), getString(R.string.mobile_number_empty_toast_msg), Toast.LENGTH_LONG)
                toast.setGravity(Gravity.BOTTOM, 0, 100)
                toast.show()
            } else {
                val toast = Toast.makeText(requireActivity(), getString(R.string.mobile_number_incomplete_otp_toast_msg), Toast.LENGTH_LONG)
                toast.setGravity(Gravity.BOTTOM, 0, 100)
                toast.show()

            }
        }
    }
}
