package com.zenvelio.iptv.front.login

import android.app.Activity
import android.content.Intent
import com.zenvelio.iptv.front.login.billing.BillingLoginActivity
import com.zenvelio.iptv.navigation.Navigation

internal fun ChooseLoginActivity.navigateStandardLogin() = Navigation.navigateToLogin(this)

internal fun ChooseLoginActivity.navigatePartnerLogin() = Navigation.navigateChoosePartnerLogin(this)

internal fun ChooseLoginActivity.navigateRegister() = Navigation.navigateToNewUserActivity(this)

// MTS (1) and A1 (5) log in through the operator's billing, with an account or an SMS code.
internal fun ChoosePartnerActivity.navigatePartnerMtsLogin() = startBillingLogin(this, 1)

internal fun ChoosePartnerActivity.navigatePartnerA1Login() = startBillingLogin(this, 5)

// The m:tel partners log in with username and password: 3 is m:tel BH, 2 is m:tel CG.
internal fun ChoosePartnerActivity.navigatePartnerMtelBhLogin() = startPartnerLogin(this, 3)

internal fun ChoosePartnerActivity.navigatePartnerMtelCgLogin() = startPartnerLogin(this, 2)

private fun startBillingLogin(activity: Activity, loginType: Int) {
    activity.startActivity(
        Intent(activity, BillingLoginActivity::class.java).putExtra(BillingLoginActivity.LOGIN_TYPE, loginType)
    )
}

private fun startPartnerLogin(activity: Activity, partnerId: Int) {
    activity.startActivity(Intent(activity, LoginPartnerActivity::class.java).putExtra("partner_id", partnerId))
}
