package com.zenvelio.iptv.front.channels.landscape

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme

/** Show this programme's details in the bottom controls. */
data class SetProgramme(val programme: ChannelEpgProgramme?) : FullScreenAction()
