package com.zenvelio.iptv.front.channels.landscape

/** swipeUp moves up the channel list, to the previous channel. */
data class SwipeAction(val swipeUp: Boolean) : FullScreenAction()
