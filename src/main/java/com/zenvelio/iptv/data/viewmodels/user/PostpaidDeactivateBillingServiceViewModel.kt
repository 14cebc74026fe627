/*
 * Deactivates a postpaid package by its id through CallViewModel.load. data shows Loading(true),
 * then Loading(false), then the BillingServiceResponse or the error.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.repository.UserRepository

class PostpaidDeactivateBillingServiceViewModel(private val repository: UserRepository) : CallViewModel<BillingServiceResponse, ResourceError>() {
    fun deactivateBillingService(packageId: Int) = load { repository.deactivatePostpaid(packageId) }
}
