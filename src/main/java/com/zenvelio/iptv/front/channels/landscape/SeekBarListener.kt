/*
 * Maps the seek bar's position, in seconds, to a wall-clock time counted from the programme start.
 * On each change it shows that time, or pulls the thumb back to the present when the time would
 * lie in the future. Starting a drag saves the position in the owner's lastProgress and asks the
 * callback to stop updates. Ending a drag reports the final seconds to the callback.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.view.View
import android.widget.SeekBar
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime
import org.joda.time.Seconds

class SeekBarListener(
    private val owner: ChannelBottomControlsView,
    private val startTime: DateTime?
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val programme = owner.programme
        // Without a programme, the label is cleared and the bar is zeroed.
        if (programme == null) {
            with(owner) {
                binding.controlsProgressTime.text = Text.EMPTY
                binding.controlsProgressBar.progress = 0
            }
            return
        }

        // This reads the bar's own progress rather than the progress argument.
        val progressAsSeconds = seekBar?.progress ?: 0
        val currentTime = startTime?.plusSeconds(progressAsSeconds)
        with(owner) {
            binding.controlsProgressTime.visibility = View.VISIBLE
            binding.controlsProgressBar.visibility = View.VISIBLE
            binding.controlsStartTime.visibility = View.VISIBLE
            binding.controlsEndTime.visibility = View.VISIBLE
        }

        // For a start of 20:00, a present of 20:10 and a progress of 900, the time 20:15 is after
        // now, so the progress is set to 600. That new value brings the listener back here, where
        // it can label the present time.
        if (currentTime == null || currentTime.isAfterNow) {
            // With no start time there is nothing to compare, so the label is left unchanged.
            if (startTime == null) return
            seekBar?.progress = Seconds.secondsBetween(startTime, cetNowTime()).seconds
        }
        else owner.binding.controlsProgressTime.text = Utils.dateAsHmString(currentTime.toDate())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        with(owner) {
            lastProgress = seekBar?.progress ?: 0
            callback?.stopUpdates()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val progressAsSeconds = seekBar?.progress ?: 0
        owner.callback?.onStopTrackingTouch(progressAsSeconds)
    }
}
