/*
 * Logs out through CallViewModel.load. Success carries Unit, so observers learn only that the call
 * finished.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.UserRepository

class LogoutViewModel(private val repository: UserRepository) : CallViewModel<Unit, ResourceError>() {
    fun logoutFor() = load { repository.logout() }
}
