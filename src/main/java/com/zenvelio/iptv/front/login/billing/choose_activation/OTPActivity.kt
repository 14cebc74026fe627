/*
 * Hosts the SMS login fragment in a container built in code, for the partner given in the
 * "partner_id" extra, falling back to partner 1 when that extra is missing.
 */
package com.zenvelio.iptv.front.login.billing.choose_activation

import android.os.Bundle
import android.widget.FrameLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment

/** Confirms the partner's phone number again with an SMS code, on the SMS login page. */
class OTPActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val partnerId = intent.getIntExtra("partner_id", 1)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, BillingSmsFragment.newInstance(partnerId))
                .commit()
        }
    }
}
