/*
 * Callback that starts whichever activity Navigation chooses from the fragment's host;
 * requireActivity throws if the fragment is detached.
 */
package unnamed

import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.navigation.Navigation

class ChooseAndStartAction(
    val fragment: BillingLoginFragment,
) : () -> Unit {
    override fun invoke() {
        Navigation.chooseAndStartActivity(fragment.requireActivity())
    }
}
