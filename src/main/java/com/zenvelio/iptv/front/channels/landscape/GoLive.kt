/*
 * Reported when the full-screen go-live button is tapped. It carries no data.
 */
package com.zenvelio.iptv.front.channels.landscape

object GoLive : FullScreenAction()
