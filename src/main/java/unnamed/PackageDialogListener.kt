package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

/**
 * Confirm buttons of the package screen: id 0 deactivates a postpaid package, 1 activates a
 * prepaid one and 2 deactivates a prepaid one. The result reaches the activity's observers, which
 * hide the loading indicator shown here.
 */
class PackageDialogListener(
    private val activity: BillingPackageActivity,
    private val item: PaymentPackagesResponseItem,
    private val id: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        activity.binding.loadingIndicator.show()
        when (id) {
            0 -> activity.postpaidDeactivateViewModel.deactivateBillingService(item.id)
            1 -> activity.activateBillingPrepaidViewModel.activateBillingContent(item.id)
            else -> activity.prepaidDeactivateViewModel.deactivateBillingService(item.id)
        }
    }
}
