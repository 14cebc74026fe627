/*
 * Confirms a sign-up with the phone, code and password through CallViewModel.load. As in
 * SignUpViewModel, both the result and the error are SignUpResponse.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.repository.UserRepository

class VerifySignUpViewModel(private val repository: UserRepository) : CallViewModel<SignUpResponse, SignUpResponse>() {
    /** password becomes the new user's password. */
    fun verifySignUp(phone: String?, code: String?, password: String?) = load { repository.verifySignUp(phone, code, password) }
}
