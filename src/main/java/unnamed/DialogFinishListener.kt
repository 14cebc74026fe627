package unnamed

import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.navigation.Navigation

/**
 * OK of the package-expired dialog: opens the package screen, from which back chooses the start
 * screen (nav id 1).
 */
class DialogFinishListener(private val fragment: BillingSmsFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        Navigation.navigateToBillingPackageActivity(fragment.requireActivity(), null, 1)
    }
}
