package unnamed

import android.view.View
import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity

/**
 * Id 9 needs a LoginPartnerActivity and any other id a CodeVerificationActivity (13 is built); a
 * target of the wrong type throws ClassCastException on click.
 */
class ClickDispatcher(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            9 -> {
                val activity = target as LoginPartnerActivity
                // Credentials are captured at click time, so the success branch stores exactly what
                // was submitted.
                activity.username = activity.binding.loginUsernameText.text.toString()
                activity.password = activity.binding.loginPasswordText.text.toString()
                activity.viewModel.attemptLoginFor(activity.username, activity.password, activity.partnerId)
                // The form stays hidden behind the loading screen until the observer shows it
                // again.
                activity.binding.loginContainer.visibility = View.GONE
                activity.binding.loginLoadingScreen.visibility = View.VISIBLE
            }
            else -> {
                val activity = target as CodeVerificationActivity
                // The SMS code is also the account's password, kept for the login that follows a
                // successful verification.
                val code = activity.binding.verificationCodeInput.text.toString()
                activity.password = code
                activity.verifySignUpViewModel.verifySignUp(activity.prefs.username, code, code)
            }
        }
    }
}
