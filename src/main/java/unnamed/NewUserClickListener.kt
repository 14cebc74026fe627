/*
 * Handles clicks on the new-user screen. Kind 0 checks the form in order: the phone number first,
 * then acceptance of the terms. The first failed check shows an info dialog. When both checks
 * pass, it shows a confirmation of the number that hands sign-up to a result handler. Any other
 * kind opens the country spinner. Every dialog it shows is stored in the activity's dialog field.
 */
package unnamed

import android.view.View
import com.go4yu.tv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.shared.utils.Text

class NewUserClickListener(private val activity: NewUserActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                with(activity) {
                    // Null text counts as empty.
                    if (binding.newUserPhoneNumberInputText.text?.toString().isNullOrEmpty()) {
                        dialog = DialogManager.showInfo(
                            this,
                            getString(R.string.field_phone_number_required_error),
                            false,
                            NewUserActivity.DismissDialogFirst(this)
                        )
                    } else if (!binding.newUserAgreeTermsOfService.isChecked) {
                        dialog = DialogManager.showInfo(
                            this,
                            getString(R.string.tc_pp_error_message),
                            false,
                            NewUserActivity.DismissDialogSecond(this)
                        )
                    } else {
                        // This is null when the spinner's selected item is not a Country.
                        val imsi = (binding.newUserCountryChoiceSpinner.selectedItem as? Country)?.imsi
                        // For example, imsi "44" and input "7700" give "447700", which the dialog
                        // shows as "00447700".
                        val phoneNumber = imsi + (binding.newUserPhoneNumberInputText.text?.toString() ?: Text.EMPTY)
                        // The handler receives this value, not the text shown in the confirmation.
                        val fullPhoneNumber = buildFullPhoneNumber()
                        dialog = DialogManager.showEditNumber(
                            this,
                            String.format(getString(R.string.number_confirm), "00" + phoneNumber),
                            NewUserActivity.SignUpResultHandler(this, fullPhoneNumber)
                        )
                    }
                }
            }
            else -> with(activity) { binding.newUserCountryChoiceSpinner.performClick() }
        }
    }
}
