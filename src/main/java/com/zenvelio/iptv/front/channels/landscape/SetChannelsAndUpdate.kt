package com.zenvelio.iptv.front.channels.landscape

/** Show the channel list beside the player. */
object SetChannelsAndUpdate : FullScreenAction()
