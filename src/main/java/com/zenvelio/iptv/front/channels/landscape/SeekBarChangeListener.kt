package com.zenvelio.iptv.front.channels.landscape

import android.widget.SeekBar
import org.joda.time.DateTime

/**
 * The seek listener set with a programme's details; it behaves as SeekBarListener.
 */
class SeekBarChangeListener(
    owner: ChannelBottomControlsView,
    startTime: DateTime?
) : SeekBar.OnSeekBarChangeListener by SeekBarListener(owner, startTime)
