package com.zenvelio.iptv.data.remote.responses

/**
 * The answer of a sign-up call: a message to show, and the username once verified.
 */
data class SignUpResponse(
    val msg: Message?,
    val username: String?,
) {
    data class Message(val en: String?)
}
