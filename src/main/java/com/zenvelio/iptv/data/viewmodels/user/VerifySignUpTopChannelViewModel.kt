/*
 * Finishes a sign-up by sending the phone, code and password, any of which may be null, through
 * CallViewModel.load. The SignUpTopChannelResponse lands on data.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import com.zenvelio.iptv.data.repository.UserRepository

class VerifySignUpTopChannelViewModel(private val repository: UserRepository) : CallViewModel<SignUpTopChannelResponse, ResourceError>() {
    fun verifySignUpTopChannel(phone: String?, code: String?, password: String?) =
        load { repository.verifySignUpTopChannel(phone, code, password) }
}
