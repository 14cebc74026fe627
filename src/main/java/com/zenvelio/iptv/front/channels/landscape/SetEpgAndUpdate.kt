package com.zenvelio.iptv.front.channels.landscape

/** Show the channel's EPG beside the player. */
object SetEpgAndUpdate : FullScreenAction()
