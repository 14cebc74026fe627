package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.repository.UserRepository

class RequestOTPViewModel(private val repository: UserRepository) : CallViewModel<BillingServiceResponse, ResourceError>() {
    fun sendOtp(phone: String) = load { repository.requestOtp(phone) }

    /** Asks again for the code of login's phone; provider names the service asking. */
    fun requestOtpFor(login: String?, phone: String?, provider: String) =
        load { repository.requestOtp(phone, login, provider) }
}
