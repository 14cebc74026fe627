package com.zenvelio.iptv.front.login.billing.choose_activation

import android.os.Bundle
import com.zenvelio.iptv.R
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation

/** A postpaid account without enough credit pays on the operator's site; this opens it. */
class PaymentTVActivity : AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigation.navigateToBrowser(this, getString(R.string.provider_mts_link))
        finish()
    }
}
