/*
 * Changes the password using the phone and the SMS code, either of which may be null, through
 * CallViewModel.load. data ends with the PasswordChangeResponse or the error.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.repository.UserRepository

class PasswordChangeViewModel(private val repository: UserRepository) : CallViewModel<PasswordChangeResponse, ResourceError>() {
    fun attemptPassChange(phone: String?, smsCode: String?, newPassword: String) =
        load { repository.changePassword(phone, smsCode, newPassword) }
}
