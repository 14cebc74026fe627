package com.zenvelio.iptv.data.remote.responses

/**
 * The answer to a login: the session, the account, or the reason it was refused.
 */
data class AuthResponse(
    val sid: String?,
    val sidName: String?,
    val account: Account?,
    val error: AuthError?,
) {
    /** packageExpire is in seconds since the epoch. */
    data class Account(
        val packageExpire: Long?,
        val partnerId: Int?,
    )

    /** messageCode is an [ErrorCode] value. */
    data class AuthError(
        val messageCode: Int,
        val message: String?,
    )
}
