package com.zenvelio.iptv.front.channels.landscape

/** Flips the mute state; the screen knows the current one. */
object Mute : FullScreenAction()
