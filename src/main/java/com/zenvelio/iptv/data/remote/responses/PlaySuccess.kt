package com.zenvelio.iptv.data.remote.responses

/**
 * Where to play a movie or an episode from; forCast tells whether it was asked for casting.
 */
data class PlaySuccess(
    val forCast: Boolean,
    val error: PlayError?,
    val currentUrl: String?,
) {
    data class PlayError(val message: String?)
}
