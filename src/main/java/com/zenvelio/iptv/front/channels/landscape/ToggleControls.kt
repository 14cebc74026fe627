package com.zenvelio.iptv.front.channels.landscape

/** toggle also slides the bottom controls along with the overlay. */
data class ToggleControls(val toggle: Boolean) : FullScreenAction()
