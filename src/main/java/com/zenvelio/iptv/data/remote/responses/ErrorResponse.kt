package com.zenvelio.iptv.data.remote.responses

/**
 * The answer to a promo code; an error tells why it was refused, or that it was accepted.
 */
data class ErrorResponse(
    val error: ServerError?,
) {
    data class ServerError(
        val message: String?,
        val serverErrorCode: ErrorCode?,
    )
}
