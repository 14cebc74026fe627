/*
 * Shows a login screen branded for the partner given by an integer "partner_id" extra, then signs
 * the user in through LoginViewModel. onCreate picks the logo, description text and registration
 * link for partner ids 1, 2 or 3, wires the sign-in button and observes the view model's result
 * LiveData. A button press stores the typed credentials, starts loginUser and swaps the form for a
 * loading view. The observer then either saves those credentials with the returned session and
 * navigates on, or restores the form and shows an error dialog.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.databinding.ActivityExtendedPartnerLoginBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.isValidContext
import com.zenvelio.iptv.shared.utils.loadImageFrom
import com.zenvelio.iptv.shared.utils.postFocus
import com.zenvelio.iptv.shared.utils.toHtmlSpan
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ExtendedLoginPartnerActivity : AppBaseActivity() {
    private lateinit var binding: ActivityExtendedPartnerLoginBinding
    /**
     * These hold the credentials captured at the last button press, so the success branch stores
     * exactly what was submitted rather than whatever the fields hold when the result arrives.
     */
    private var username = Text.EMPTY
    private var password = Text.EMPTY
    /**
     * This stays null when the activity starts without extras or without the "partner_id" key,
     * which sends the when below to its else branch.
     */
    private var partnerId: Int? = null
    companion object {
        const val NO_PARTNER_ID = 0
    }
    private val loginViewModel: LoginViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExtendedPartnerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.let {
            // The containsKey check matters because Bundle.getInt returns 0 for a missing key, so
            // an absent id would otherwise become 0 instead of null.
            partnerId = if (it.containsKey("partner_id")) it.getInt("partner_id") else null
        }
        // Each known id sets the logo, fills the placeholders of the shared description and
        // no-account strings, and yields an anchor tag built from that partner's link resource.
        // Ids 2 and 3 share logo and description and differ only in the link. Any other id, null
        // included, yields an empty string and leaves those views as inflated.
        val partnerLinkText: String? = when (partnerId) {
            1 -> {
                binding.loginPartnerLogo.loadImageFrom(drawable = R.drawable.ic_mts_white, fitCenter = true)
                binding.loginPartnerDesc.setText(String.format(
                    getString(R.string.login_operater_desc_text),
                    getString(R.string.partner_text_mts))
                )
                binding.loginPartnerNoAccText.setText(String.format(getString(R.string.login_operater_no_acc_text), getString(R.string.app_name)))
                "<a href=${getString(R.string.partner_link_mts)}>${getString(R.string.login_operater_register_acc_text)}</a>"
            }
            2 -> {
                binding.loginPartnerLogo.loadImageFrom(drawable = R.drawable.ic_mtel_white, fitCenter = true)
                binding.loginPartnerDesc.setText(String.format(
                    getString(R.string.login_operater_desc_text),
                    getString(R.string.partner_text_mtel))
                )
                binding.loginPartnerNoAccText.setText(String.format(getString(R.string.login_operater_no_acc_text), getString(R.string.app_name)))
                "<a href=${getString(R.string.partner_link_mtel_cg)}>${getString(R.string.login_operater_register_acc_text)}</a>"
            }
            3 -> {
                binding.loginPartnerLogo.loadImageFrom(drawable = R.drawable.ic_mtel_white, fitCenter = true)
                binding.loginPartnerDesc.setText(String.format(
                    getString(R.string.login_operater_desc_text),
                    getString(R.string.partner_text_mtel))
                )
                binding.loginPartnerNoAccText.setText(String.format(getString(R.string.login_operater_no_acc_text), getString(R.string.app_name)))
                "<a href=${getString(R.string.partner_link_mtel_bh)}>${getString(R.string.login_operater_register_acc_text)}</a>"
            }
            else -> {
                ""
            }
        }
        binding.loginPartnerRegisterText.text = partnerLinkText?.toHtmlSpan()
        // LinkMovementMethod makes the anchor in the spanned text respond to clicks; without it
        // the link would render but do nothing.
        binding.loginPartnerRegisterText.movementMethod = LinkMovementMethod.getInstance()
        binding.signupButton.setOnClickListener {
            Timber.d("partner_login, Authentication login started")
            username = binding.loginUsernameText.text.toString()
            password = binding.loginPasswordText.text.toString()
            loginViewModel.loginUser(username, password)
            binding.loginContainer.visibility = View.GONE
            binding.loginLoadingScreen.visibility = View.VISIBLE
        }

        // The observer is tied to this activity's lifecycle. Each branch checks isValidContext
        // before touching views or prefs, so a result that arrives while the activity is going
        // away does nothing.
        loginViewModel.data.observe(this) {
            when (it) {
                is DataResource.Success -> {
                    if (isValidContext()) {
                        prefs.lastLogin
                        // This saves the credentials captured at click time together with the
                        // session id and name from the response body, then lets Navigation choose
                        // the next screen.
                        prefs.setCredentials(username, password)
                        prefs.setSid(it.body.sid, it.body.sidName)
                        Navigation.chooseAndStartActivity(this)
                    }
                }
                is DataResource.Error -> {
                    if (isValidContext()) {
                        binding.loginContainer.visibility = View.VISIBLE
                        binding.loginLoadingScreen.visibility = View.GONE
                        // Code -1 shows the wrong-credentials message and clears the held
                        // username; any other code shows an error dialog with empty text.
                        when (it.code) {
                            -1 -> {
                                username = Text.EMPTY
                                setDialog(DialogManager.showError(this, getString(R.string.wrong_username_or_password_all)))
                            }
                            else -> {
                                setDialog(DialogManager.showError(this, Text.EMPTY))
                            }
                        }
                        binding.loginContainer.visibility = View.VISIBLE
                        binding.loginLoadingScreen.visibility = View.GONE
                    }
                }
                is DataResource.UnknownError -> {
                    Timber.d("NetworkError")
                    if (isValidContext()) {
                        binding.loginContainer.visibility = View.VISIBLE
                        binding.loginLoadingScreen.visibility = View.GONE
                        setDialog(DialogManager.showError(this, getString(R.string.network_error)))
                    }
                }
                is DataResource.Loading -> {
                }
                else -> {
                }
            }
        }
        // Remember-me only pre-fills the form from prefs and does not start a login, so the user
        // still has to press the button.
        val rememberedLogin = prefs.rememberMe
        if (rememberedLogin) {
            binding.loginRememberMeCheckBox.isChecked = rememberedLogin
            binding.loginUsernameText.setText(prefs.username)
            binding.loginPasswordText.setText(prefs.userPassword)
        }
        binding.signupButton.postFocus()
    }

    /**
     * Back opens partner selection through Navigation instead of running the default back
     * behaviour.
     */
    override fun onBackPressed() {
        Navigation.navigateChoosePartnerLogin(this)
    }
}
