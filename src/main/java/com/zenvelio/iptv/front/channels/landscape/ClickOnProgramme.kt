/*
 * An action that pairs a programme, never null, with the channel it belongs to.
 */
package com.zenvelio.iptv.front.channels.landscape

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

data class ClickOnProgramme(val programme: ChannelEpgProgramme, val channel: Channel) : FullScreenAction()
