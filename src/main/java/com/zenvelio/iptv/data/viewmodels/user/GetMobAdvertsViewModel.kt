/*
 * Fetches adverts through CallViewModel.load. data shows Loading(true), then Loading(false), then
 * the MobAdvertsResponse or the error.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.repository.UserRepository

class GetMobAdvertsViewModel(private val repository: UserRepository) : CallViewModel<MobAdvertsResponse, ResourceError>() {
    fun getAdverts() = load { repository.getAdverts() }
}
