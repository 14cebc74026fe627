package com.zenvelio.iptv.data.remote.responses

/**
 * Where to play a channel from. secondsToRequest is the offset into the stream, in seconds; zero
 * or less plays live.
 */
data class PlayChannelSuccess(
    val error: PlayError?,
    val playUrlResponse: PlayUrlResponse,
    val secondsToRequest: Int,
) {
    data class PlayUrlResponse(val streamUrl: String)

    data class PlayError(val message: String?)
}
