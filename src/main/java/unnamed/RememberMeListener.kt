package unnamed

import android.widget.CompoundButton
import com.zenvelio.iptv.front.settings.fragments.LoginSettingsFragment

/**
 * Id 0 is the only one built: the remember-me box of the login settings stores its state.
 */
class RememberMeListener(private val fragment: LoginSettingsFragment, private val id: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.prefs.rememberMe = isChecked
    }
}
