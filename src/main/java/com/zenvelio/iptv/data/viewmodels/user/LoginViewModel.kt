package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.repository.UserRepository

class LoginViewModel(private val repository: UserRepository) : CallViewModel<AuthResponse, ResourceError>() {
    /** Resumes the stored session sidName=sid of this device when username and password are empty. */
    fun login(deviceId: String, sidName: String, sid: String, username: String, password: String) =
        load { repository.login(username, password, deviceId = deviceId, sidName = sidName, sid = sid) }

    fun loginUser(username: String, password: String) = load { repository.login(username, password) }

    /** partnerId is the operator the user came through, when any. */
    fun attemptLoginFor(email: String?, password: String?, partnerId: Int? = null) =
        load { repository.login(email, password, partnerId) }
}
