package com.zenvelio.iptv.data.remote.responses

/**
 * response names the outcome, e.g. "CHANGE_PASSWORD_SUCCESS".
 */
data class PasswordChangeResponse(
    val success: Boolean?,
    val response: String,
)
