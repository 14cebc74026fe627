package unnamed

import android.content.DialogInterface
import android.view.View
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

/**
 * OK buttons of the package screen's result dialogs; all close the dialog.
 */
class ConfirmDialogListener(private val activity: BillingPackageActivity, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        when (id) {
            // Ids 3 and 6 acknowledge a prepaid activation and deactivation, so the packages are
            // fetched again to show the change. The loader shown here is hidden by the result.
            3, 6 -> {
                activity.binding.mtsLoader.visibility = View.VISIBLE
                activity.subscriptionPackagesViewModel.getSubscriptionPackages()
            }
            else -> {}
        }
    }
}
