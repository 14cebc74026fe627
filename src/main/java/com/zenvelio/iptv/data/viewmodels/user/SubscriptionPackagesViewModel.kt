package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.repository.UserRepository

/**
 * A sign-up and its verification both return SignUpResponse here, so a screen can read either
 * result the same way.
 */
class SubscriptionPackagesViewModel(private val repository: UserRepository) : CallViewModel<List<PaymentPackagesResponseItem>, ResourceError>() {
    fun getSubscriptionPackages() = load { repository.getSubscriptionPackages() }
}
