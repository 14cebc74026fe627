/*
 * Responds to a dialog button press by the action code set at construction. Codes 0–3 dismiss the
 * fragment's dialog when one exists, and code 4 dismisses the pressed dialog and shows the
 * keyboard on the OTP code input. Any other code does nothing.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.shared.utils.showKeyboardOn

class BillingSmsDialogOtpListener(
    private val fragment: BillingSmsFragment,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when(action) {
            0 -> {
                fragment.dialog?.dismiss()
            }
            1 -> {
                fragment.dialog?.dismiss()
            }
            2 -> {
                fragment.dialog?.dismiss()
            }
            3 -> {
                fragment.dialog?.dismiss()
            }
            4 -> {
                di.dismiss()
                fragment.showKeyboardOn(fragment.binding.loginOtpCodeInput)
            }
        }
    }
}
