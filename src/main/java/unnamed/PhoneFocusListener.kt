package unnamed

import android.view.View
import android.widget.EditText
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment

/**
 * When the empty phone field gains focus, the partner's prefix is written in with the cursor
 * after it, so the user types only the rest of the number.
 */
class PhoneFocusListener(private val fragment: BillingSmsFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val input = view as EditText
        if (hasFocus && input.text.isNullOrEmpty()) {
            input.setText(fragment.phonePrefix)
            input.setSelection(fragment.phonePrefix.length)
        }
    }
}
