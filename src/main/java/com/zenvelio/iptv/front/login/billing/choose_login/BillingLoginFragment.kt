/*
 * Takes a user name and password and sends them through the login view model for the partner id in
 * the arguments, then reacts to the view model's data stream. The click handler shows the
 * activity's loading indicator, and each non-loading result hides it again. A success goes to
 * onLoginSuccess, which stores the session and then picks the next screen or dialog from the
 * response. The username and password fields are filled on click and read back on success, so the
 * stored credentials are the ones last submitted.
 */
package com.zenvelio.iptv.front.login.billing.choose_login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.FragmentBillingLoginBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BillingLinkClickListener
import unnamed.ChooseAndStartAction
import unnamed.NavigateAfterDeadlineLambda

/** Login with the operator account's user name and password (partners 1 and 5). */
class BillingLoginFragment : BaseFragment() {

    companion object {
        fun newInstance(partnerId: Int) = BillingLoginFragment().apply {
            // The partner id travels in the arguments, so it survives the fragment being
            // recreated.
            arguments = bundleOf("partner_id" to partnerId)
        }
    }

    private lateinit var binding: FragmentBillingLoginBinding
    private val loginViewModel by viewModel<LoginViewModel>()

    private var username = ""
    private var password = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBillingLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.billingLoginNoAccountText.setOnClickListener(BillingLinkClickListener(this, 0))
        binding.billingLoginForgotPasswordText.setOnClickListener(BillingLinkClickListener(this, 1))

        binding.billingLoginButton.setOnClickListener {
            username = binding.billingLoginUsernameText.text.toString().trim()
            password = binding.billingLoginPasswordText.text.toString().trim()
            // If either field is empty after trimming, nothing is sent and no message is shown.
            if (username.isEmpty() || password.isEmpty()) return@setOnClickListener
            (activity as? BillingLoginActivity)?.showLoading()
            // Without arguments, null is passed. With arguments that lack the key, Bundle.getInt
            // gives 0.
            loginViewModel.attemptLoginFor(username, password, arguments?.getInt("partner_id"))
        }

        // Observed with the view's lifecycle, so results stop arriving once the view is destroyed,
        // and a new view subscribes afresh.
        loginViewModel.data.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is DataResource.Success -> {
                    (activity as? BillingLoginActivity)?.hideLoading()
                    onLoginSuccess(resource.body as AuthResponse)
                }
                is DataResource.Error -> {
                    (activity as? BillingLoginActivity)?.hideLoading()
                    // A server error without a message falls back to the generic unknown-error
                    // text.
                    showDialog(resource.body?.message ?: getString(R.string.unknown_error))
                }
                is DataResource.UnknownError -> {
                    (activity as? BillingLoginActivity)?.hideLoading()
                    showDialog(getString(R.string.unknown_error))
                }
                is DataResource.Loading -> {}
            }
        }
    }

    /**
     * As on the other login screens: the session is stored first, and nothing more happens
     * without a package expiry. A known partner with an expired package goes to the packages.
     */
    private fun onLoginSuccess(response: AuthResponse) {
        prefs.lastLogin
        prefs.setCredentials(username, password)
        prefs.setSid(response.sid, response.sidName)

        val packageExpire = response.account?.packageExpire ?: return
        // packageExpire is in seconds
        val expirationDate = cetNowTime().toDate().apply { time = packageExpire * 1000 }
        val partnerId = response.account?.partnerId
        val error = response.error

        when {
            // When a partner id is present it decides alone: any error in the response is not
            // looked at on this branch.
            partnerId != null ->
                if (expirationDate.before(cetNowTime().toDate())) {
                    Navigation.navigateToBillingPackageActivity(requireActivity(), partnerId, 1)
                } else {
                    Navigation.chooseAndStartActivity(requireActivity())
                }
            // With no partner id and no error, the user goes straight on to the start screen.
            error == null -> Navigation.chooseAndStartActivity(requireActivity())
            // The dialog is kept in the base fragment's dialog field, and its callback receives
            // the expiry date computed above.
            error.messageCode == ErrorCode.OTHER_DEVICE_LOGOUT.toValue() ->
                dialog = DialogManager.showInfo(
                    requireActivity(), error.message, callback = NavigateAfterDeadlineLambda(expirationDate, this)
                )
            error.messageCode == ErrorCode.PACKAGE_EXPIRED.toValue() ->
                dialog = DialogManager.showInfo(requireActivity(), error.message, callback = ChooseAndStartAction(this))
            else -> {
                // A refused login leaves no session behind.
                prefs.setCredentials("", "")
                prefs.setSid("", "")
                dialog = DialogManager.showError(requireActivity(), error.message)
            }
        }
    }
}
