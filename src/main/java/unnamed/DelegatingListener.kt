/*
 * Routes several framework callbacks through one object. Each override casts target to the type it
 * expects, so target must match the callback this instance is registered for, or a
 * ClassCastException follows. Only activity results also branch on kind. Results are either
 * forwarded to a function target or applied to a screen's preferences, views and token request.
 */
package unnamed

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.fragment.app.FragmentResultListener
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.go4yu.tv.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.front.fragments.SwitchGroupPasswordDialogFragment
import com.zenvelio.iptv.front.login.ChooseLoginActivity
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment

// Shared callback object; kind selects which callback target belongs to.
class DelegatingListener(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<Any?>,
    Interpolator,
    FragmentResultListener,
    SimpleCustomValidation,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Matches only when the typed text equals the stored adult password exactly.
     */
    override fun compare(input: String): Boolean = (target as SwitchGroupPasswordDialogFragment).prefs
        .getAdultPass() == target.passwordInput?.text.toString()
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        // 0 forwards the raw result; 13 and every other kind expect a Boolean grant flag, stored
        // in prefs before a token is requested, and only on grant.
        when (kind) {
            0 -> (target as Function1<Any?, Unit>)(result)
            13 -> {
                val self = target as ChooseLoginActivity
                val granted = result as Boolean
                self.prefs.notificationsEnabled = granted
                if (granted) self.tokenManager.requestToken()
            }
            else -> {
                val self = target as AppSettingsFragment
                val granted = result as Boolean
                self.prefs.notificationsEnabled = granted
                // Keeps the settings switch in line with the stored flag, e.g. a denial unchecks
                // it.
                self.binding.settingsNotifications.isChecked = granted
                if (granted) self.tokenManager.value.requestToken()
            }
        }
    }
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        val self = target as BillingLoginActivity
        // Position 0 takes the first label and any other position the second; login types other
        // than 1 and 5 leave the tab text unset.
        when (position) {
            0 -> when (self.loginType) {
                1 -> tab.setText(self.getText(R.string.moj_mts))
                5 -> tab.setText(self.getString(R.string.my_account_text))
            }
            else -> when (self.loginType) {
                1 -> tab.setText(self.getText(R.string.login_prepaid_number_text))
                5 -> tab.setText(self.getString(R.string.a1_mobile_number_text))
            }
        }
    }
    /**
     * Parses the easing spec held in target on every call, then evaluates it at f in double
     * precision.
     */
    override fun getInterpolation(f: Float): Float = Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()
    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle,
    ) = (target as Function2<String, Bundle, Unit>)(
        requestKey, result,
    )
}
