/*
 * Reported when the full-screen favourite button is tapped. It carries no data.
 */
package com.zenvelio.iptv.front.channels.landscape

object AddToFavourites : FullScreenAction()
