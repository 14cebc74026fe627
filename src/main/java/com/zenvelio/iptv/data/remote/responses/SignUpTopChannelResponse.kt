package com.zenvelio.iptv.data.remote.responses

/**
 * The answer of a top-channel sign-up step: which outcome it is.
 */
data class SignUpTopChannelResponse(
    val message: SignUpCode?,
)
