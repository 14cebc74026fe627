/*
 * Activates a promo code through CallViewModel.load, passing a null code on as it is. Even a
 * success carries an ErrorResponse body, because that is the declared result type.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.repository.UserRepository

class ActivatePromoCodeViewModel(private val repository: UserRepository) : CallViewModel<ErrorResponse, ResourceError>() {
    fun activateBy(code: String?) = load { repository.activatePromoCode(code) }
}
