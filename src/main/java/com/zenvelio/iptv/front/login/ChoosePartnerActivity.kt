/*
 * Lets the user pick a partner provider, with one button per partner that opens that partner's
 * login screen. Back is replaced so that it returns to the login-choice screen.
 */
package com.zenvelio.iptv.front.login

import android.os.Bundle
import com.zenvelio.iptv.databinding.ActivityChoosePartnerBinding
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation

class ChoosePartnerActivity : AppBaseActivity() {
    lateinit var binding: ActivityChoosePartnerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChoosePartnerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loginMts.setOnClickListener { navigatePartnerMtsLogin() }
        binding.loginA1.setOnClickListener { navigatePartnerA1Login() }



        binding.loginMtelBh.setOnClickListener { navigatePartnerMtelBhLogin() }
        binding.loginMtelCg.setOnClickListener { navigatePartnerMtelCgLogin()}
    }

    override fun onBackPressed() {
        // Super is not called, so the default back handling is skipped and only this navigation
        // runs.
        Navigation.navigateChooseLogin(this)
    }
}
