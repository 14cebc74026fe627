/*
 * Fetches account info for the given app flavour through CallViewModel.load, so data shows
 * Loading(true), then Loading(false), then the response.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.repository.UserRepository

class AccountInfoViewModel(private val repository: UserRepository) : CallViewModel<AccountInfoResponse, ResourceError>() {
    fun getAccountInfoFor(appFlavor: AppFlavor) = load { repository.getAccountInfoFor(appFlavor) }
}
