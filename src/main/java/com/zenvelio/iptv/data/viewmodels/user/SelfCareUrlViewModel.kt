/*
 * Fetches the self-care URL through CallViewModel.load. The SelfCareResponse or the error arrives
 * on data after the two Loading states.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.repository.UserRepository

class SelfCareUrlViewModel(private val repository: UserRepository) : CallViewModel<SelfCareResponse, ResourceError>() {
    fun getSelfCareUrl() = load { repository.getSelfCareUrl() }
}
