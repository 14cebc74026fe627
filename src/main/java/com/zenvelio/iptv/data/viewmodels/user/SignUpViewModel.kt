/*
 * Starts a sign-up for a phone number and app flavour through CallViewModel.load. The error type
 * is also SignUpResponse, so failures carry that same body.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.repository.UserRepository

class SignUpViewModel(private val repository: UserRepository) : CallViewModel<SignUpResponse, SignUpResponse>() {
    fun signUp(appFlavor: AppFlavor, phone: String) = load { repository.signUp(appFlavor, phone) }
}
