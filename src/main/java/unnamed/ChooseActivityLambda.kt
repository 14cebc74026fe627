/*
 * When invoked, compares the stored date with cetNowTime() and, in either case, calls
 * Navigation.chooseAndStartActivity with the given activity.
 */
package unnamed

import com.zenvelio.iptv.front.login.LoginPartnerActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date

class ChooseActivityLambda(private val timeDate: Date, private val activity: LoginPartnerActivity) : Function0<Unit> {
    override fun invoke() {
        if (timeDate.before(cetNowTime().toDate())) {
            Navigation.chooseAndStartActivity(activity)
        } else {
            Navigation.chooseAndStartActivity(activity)
        }
    }
}
