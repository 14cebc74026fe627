package com.zenvelio.iptv.front.login.billing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.databinding.ActivityBillingLoginBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.login.billing.choose_login.BillingLoginFragment
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import unnamed.DelegatingListener

/**
 * Login through an operator's billing, in two tabs: the operator account (user name and
 * password) and the phone number with an SMS code.
 */
class BillingLoginActivity : AppBaseActivity() {

    companion object {
        const val LOGIN_TYPE = "login_type"
    }

    /** The operator: 1 MTS, 5 A1. The tab titles depend on it. */
    var loginType = 1
        private set

    private lateinit var binding: ActivityBillingLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillingLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loginType = intent.getIntExtra(LOGIN_TYPE, 1)
        // Both tabs send the partner stored here along with the credentials.
        prefs.partnerId = loginType

        binding.billingLoginPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) BillingLoginFragment.newInstance(loginType)
                else BillingSmsFragment.newInstance(loginType)
        }
        TabLayoutMediator(binding.billingLoginTabs, binding.billingLoginPager, DelegatingListener(this, 2)).attach()
    }

    fun showLoading() = binding.loadingIndicator.show()

    fun hideLoading() = binding.loadingIndicator.hide()
}
