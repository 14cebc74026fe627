package unnamed

import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.navigation.Navigation

/**
 * OK of the package-expired dialog: opens the package screen, from which back chooses the start
 * screen (nav id 1).
 */
class PackageExpiredCallback(private val activity: LoginPartnerActivity) : () -> Unit {
    override fun invoke() {
        Navigation.navigateToBillingPackageActivity(activity, null, 1)
    }
}
