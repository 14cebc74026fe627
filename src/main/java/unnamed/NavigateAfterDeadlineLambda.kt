/*
 * Function that, when invoked, checks deadline against the time from cetNowTime and starts the
 * activity Navigation picks for the fragment's host; requireActivity throws if the fragment is
 * detached.
 */
package unnamed

import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

internal class NavigateAfterDeadlineLambda(
    private val deadline: Date,
    private val fragment: BillingLoginFragment
) : Function0<Unit> {
    override fun invoke() {
        if (deadline.before(cetNowTime().toDate())) {
            Navigation.chooseAndStartActivity(fragment.requireActivity())
        } else {
            Navigation.chooseAndStartActivity(fragment.requireActivity())
        }
    }
}
