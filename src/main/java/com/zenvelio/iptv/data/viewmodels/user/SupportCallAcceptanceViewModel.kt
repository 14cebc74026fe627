package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.UserRepository

class SupportCallAcceptanceViewModel(private val repository: UserRepository) : CallViewModel<Unit, ResourceError>() {
    fun supportCallAcceptance() = load { repository.acceptSupportCall() }
}
