package com.zenvelio.iptv.front.channels

/**
 * What ChannelPlayerController asks its screen to do.
 */
sealed class ChannelPlayerAction {
    /** show is the player's playWhenReady, so true asks for the pause icon. */
    data class ShowPlayButton(val show: Boolean) : ChannelPlayerAction()

    object ToggleControls : ChannelPlayerAction()
}
