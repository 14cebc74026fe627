package unnamed

import android.content.DialogInterface
import android.view.View
import com.zenvelio.iptv.front.login.billing.choose_package.BillingPackageActivity

/**
 * Buttons of the package screen's dialogs. Ids 0 to 2 cancel a confirmation and the others
 * acknowledge a result; all close the dialog.
 */
class ActivityDialogListener(private val activity: BillingPackageActivity, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        di.dismiss()
        when (id) {
            // Id 3 acknowledges a postpaid deactivation, so the packages are fetched again to
            // show the change. The loader shown here is hidden by the result.
            3 -> {
                activity.binding.mtsLoader.visibility = View.VISIBLE
                activity.subscriptionPackagesViewModel.getSubscriptionPackages()
            }
            else -> {}
        }
    }
}
