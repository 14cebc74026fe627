/*
 * Click listener that opens one of two URLs from string resources in the browser, through the
 * fragment's activity; kind picks the URL.
 */
package unnamed

import android.view.View
import com.go4yu.tv.R
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.navigation.Navigation

class BillingLinkClickListener(
    val fragment: BillingLoginFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 selects the no-account URL; any other kind opens the forgot-password URL.
        when (kind) {
            0 -> Navigation.navigateToBrowser(fragment.requireActivity(), fragment.getString(R.string.no_acc_mts_url))
            else -> Navigation.navigateToBrowser(fragment.requireActivity(), fragment.getString(R.string.forgot_pass_mts_url))
        }
    }
}
