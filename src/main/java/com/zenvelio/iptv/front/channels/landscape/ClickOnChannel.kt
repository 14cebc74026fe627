/*
 * An action that carries a channel, which may be null, and its list position.
 */
package com.zenvelio.iptv.front.channels.landscape

import com.zenvelio.iptv.data.models.channel.Channel

data class ClickOnChannel(val channel: Channel?, val position: Int) : FullScreenAction()
