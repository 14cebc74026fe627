/*
 * Shows one EPG day at a time with arrow buttons, stepping through the days a cached EPG entry
 * holds. refresh loads the days from the cache keys newest first and selects today, the buttons
 * shift through that list, and setDate jumps to a programme's day. Each path ends in
 * updateDisplay, which writes the label and reports the chosen day to the listener. Click handlers
 * are attached when the view joins a window, and the listener is dropped when it leaves, so
 * setListener must be called again after reattaching.
 */
package com.zenvelio.iptv.front.channels.switchfragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.SwitchEpgDateViewBinding
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import java.util.Date
import kotlin.jvm.JvmOverloads
import org.joda.time.LocalDate

class SwitchEpgDateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        const val INITIAL_POSITION: Int = 0
        /**
         * Dims the icon to alpha 63 when disabling and restores 255 when enabling. Alpha changes
         * only when the enabled state flips, so a button already in the requested state keeps its
         * alpha.
         */
        private fun setButtonEnabled(button: AppCompatImageButton?, enabled: Boolean) {
            if (button != null) {
                if (button.isEnabled != enabled) {
                    if (!enabled) {
                        button.setImageAlpha(63)
                    } else {
                        button.setImageAlpha(255)
                    }
                }
            }
            button?.setEnabled(enabled)
        }
    }

    /**
     * Holds the days newest first and the selected index. shift reads and writes the view's
     * navigator field and refuses to step past either end, returning false so the caller skips the
     * redraw.
     */
    inner class DateNavigator {
        val dates = arrayListOf<Date>()
        var index = INITIAL_POSITION
        fun shift(offset: Int): Boolean {
            if ((navigator.index == 0) && offset < 0) {
                return false
            }
            else if ((navigator.index == (navigator.dates.size - 1)) && offset > 0) {
                return false
            }
            navigator.index += offset
            // Because index 0 is the newest day, next (towards newer) is live only above 0, and
            // prev (towards older) only below the last index.
            setButtonEnabled(binding.nextEpgDate, (navigator.index > 0))
            setButtonEnabled(binding.prevEpgDate, (navigator.index < (navigator.dates.size - 1)))
            return true
        }
    }

    private val navigator = DateNavigator()
    private var dateListener: ((Date?) -> Unit)? = null
    val binding = SwitchEpgDateViewBinding.inflate(LayoutInflater.from(context), this, true)

    private fun updateDisplay() {
        // With no days the label keeps its old text and the listener gets null.
        if (navigator.dates.isEmpty()) {
            dateListener?.invoke(null)
            return
        }
        binding.epgDateText.text = Time.sdfDate.format(navigator.dates[navigator.index])
        dateListener?.invoke(navigator.dates[navigator.index])
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.prevEpgDate.setOnClickListener {
            // Prev adds 1 because higher indexes hold older days.
            if (navigator.shift(+1)) {
                updateDisplay()
            }
        }
        binding.nextEpgDate.setOnClickListener {
            if (navigator.shift(-1)) {
                updateDisplay()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dateListener = null
    }

    /**
     * With a null channel the day list is kept, and only the buttons and label are refreshed from
     * it. Example: keys d3, d1, d2 sort to d1, d2, d3 and reverse to d3, d2, d1. If today is d2,
     * the index is 1 and both buttons are enabled. An empty cache leaves index 0, both buttons
     * disabled and the listener given null.
     */
    fun refresh(currentChannel: Channel?, cachedData: EpgCacheEntry) {
        if (currentChannel != null) {
            navigator.dates.clear()
            navigator.dates.addAll(cachedData.keys)
            if (navigator.dates.size > 1) {
                navigator.dates.sortBy {
                    it
                }
            }
            // Newest date first
            navigator.dates.reverse()
            // Keys are CET midnights, so today's is found. When there is no match, the index falls
            // back to 0, the newest date.
            val dateNow = cetNowTime().withTimeAtStartOfDay().toDate()
            navigator.index = navigator.dates.indexOf(dateNow)
            if (navigator.index == -1) {
                navigator.index = 0
            }
        }
        setButtonEnabled(binding.nextEpgDate, (navigator.index > 0))
        setButtonEnabled(binding.prevEpgDate, (navigator.index < (navigator.dates.size - 1)))
        updateDisplay()
    }

    /**
     * Matches by calendar day, not instant. If several keys fall on the same day, the last one
     * wins and the display updates once per match. With no match the index is left unchanged.
     */
    fun setDate(programme: ChannelEpgProgramme?) {
        if (programme == null) return
        val progDate = LocalDate(programme.start)
        navigator.dates.forEachIndexed { idx, each ->
            val thisDate = LocalDate(each)
            if (thisDate == progDate) {
                navigator.index = idx
                updateDisplay()
            }
        }
        // Runs whether or not a day matched.
        setButtonEnabled(binding.nextEpgDate, (navigator.index > 0))
        setButtonEnabled(binding.prevEpgDate, (navigator.index < (navigator.dates.size - 1)))
    }

    fun setListener(listener: (Date?) -> Unit) {
        this.dateListener = listener
    }
}
