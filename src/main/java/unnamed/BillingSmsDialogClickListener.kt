/*
 * Handles a button press on a dialog tied to BillingSmsFragment and picks the response from the
 * action code fixed at construction, ignoring the pressed button's index. Some codes dismiss the
 * dialog that was clicked, and others dismiss the fragment's own dialog, which is skipped when
 * that dialog is null.
 */
package unnamed

import android.content.DialogInterface
import com.go4yu.tv.R
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.navigation.Navigation

class BillingSmsDialogClickListener(
    private val fragment: BillingSmsFragment,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Actions 0 and 3 open the MTS provider page, the last one focuses the MTS phone input,
        // the others close the fragment's dialog.
        when(action) {
            0 -> {
                di.dismiss()
                Navigation.navigateToBrowser(fragment.requireActivity(), fragment.getString(R.string.provider_mts_link))
            }
            1 -> {
                fragment.dialog?.dismiss()
            }
            2 -> {
                fragment.dialog?.dismiss()
            }
            3 -> {
                di.dismiss()
                Navigation.navigateToBrowser(fragment.requireActivity(), fragment.getString(R.string.provider_mts_link))
            }
            4 -> {
                fragment.dialog?.dismiss()
            }
            5 -> {
                fragment.dialog?.dismiss()
            }
            else -> {
                // Any code outside 0–5 lands here, negative ones included.
                di.dismiss()
                val mtsPhoneInput = fragment.binding.mtsPhoneInput
                // Posting defers the callback until the view's queue runs it, which is after this
                // click handling returns.
                mtsPhoneInput.post(UiCallbackDispatcher(mtsPhoneInput, fragment, 14))
            }
        }
    }
}
