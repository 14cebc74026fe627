/*
 * Full-screen action that carries a playback offset in seconds.
 */
package com.zenvelio.iptv.front.channels.landscape

data class PlayWithOffsetAction(val seconds : Int)  : FullScreenAction()
