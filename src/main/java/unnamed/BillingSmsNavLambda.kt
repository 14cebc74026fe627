/*
 * Zero-argument callback that compares the stored date with cetNowTime(); both outcomes call
 * Navigation.chooseAndStartActivity on the fragment's host activity.
 */
package unnamed

import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

class BillingSmsNavLambda(
    val date: Date,
    val fragment: BillingSmsFragment
) : Function0<Unit> {
    override fun invoke() {
        if (date.before(cetNowTime().toDate())) {
            Navigation.chooseAndStartActivity(fragment.requireActivity())
        } else {
            Navigation.chooseAndStartActivity(fragment.requireActivity())
        }
    }
}
