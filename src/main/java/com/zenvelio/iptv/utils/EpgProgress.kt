package com.zenvelio.iptv.utils

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.shared.utils.cetNowTime

/**
 * How much of the programme has aired by now (CET), in percent from 0 to 100; 0 without both
 * times.
 */
fun ChannelEpgProgramme.getCurrentProgress(): Int {
    val from = start?.time ?: return 0
    val to = stop?.time ?: return 0
    if (to <= from) return 0
    val elapsed = cetNowTime().millis - from
    return (elapsed * 100 / (to - from)).coerceIn(0, 100).toInt()
}
