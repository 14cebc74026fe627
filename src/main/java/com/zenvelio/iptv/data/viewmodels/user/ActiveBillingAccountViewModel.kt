/*
 * Fetches the list of active billing accounts through CallViewModel.load, which publishes
 * Loading(true), then Loading(false), then the list or the error on data.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.repository.UserRepository

class ActiveBillingAccountViewModel(private val repository: UserRepository) : CallViewModel<List<ActiveBillingResponseItem>, ResourceError>() {
    fun getActiveBillingAccount() = load { repository.getActiveBillingAccounts() }
}
