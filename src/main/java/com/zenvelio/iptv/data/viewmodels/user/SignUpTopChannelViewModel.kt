/*
 * Starts a sign-up for a phone number through CallViewModel.load. The SignUpTopChannelResponse or
 * the error reaches data after Loading(true) and Loading(false).
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.data.repository.UserRepository

class SignUpTopChannelViewModel(private val repository: UserRepository) : CallViewModel<SignUpTopChannelResponse, ResourceError>() {
    fun signUpTopChannel(phone: String) = load { repository.signUpTopChannel(phone) }
}
