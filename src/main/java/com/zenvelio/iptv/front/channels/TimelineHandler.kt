package com.zenvelio.iptv.front.channels

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * Keeps the programme time of a channel stream: where the stream started (streamStartTime), how
 * long it has played since, minus pauses, and where that lands inside the current programme. All
 * times are CET. Play requests go out as TimelineActions.
 */
class TimelineHandler(
    private var actionListener: ((TimelineAction) -> Unit)?
) : DefaultLifecycleObserver {

    /** Programme time the next stream is asked for; it stands for the position until one plays. */
    private var requestedTime: DateTime? = null
    private var programmeStart: DateTime? = null
    private var programmeDuration: Int? = null
    /** Wall time at which the current stream started. */
    private var playbackStartedAt: DateTime? = null
    private var pausedMillis = 0L

    /** Programme time at which the current stream started; null until a stream plays. */
    var streamStartTime: DateTime? = null
        private set

    /**
     * Set when playback pauses and cleared when it resumes; the paused span then no longer counts
     * as played.
     */
    var pauseTime: DateTime? = null
        set(value) {
            val pausedAt = field
            if (value == null && pausedAt != null) {
                pausedMillis += cetNowTime().millis - pausedAt.millis
            }
            field = value
        }

    /** True when the last offset asked for lay before the programme start or after now. */
    var isRequestedDateOutsideStartAndNow = false
        private set

    val currentProgrammeTime: DateTime?
        get() {
            val start = streamStartTime ?: return requestedTime
            val startedAt = playbackStartedAt ?: return requestedTime
            val until = pauseTime ?: cetNowTime()
            return start.plus(until.millis - startedAt.millis - pausedMillis)
        }

    /**
     * Seconds from the programme start to the current programme time, kept within the programme's
     * duration so the end is hit exactly; -1 while either time is unknown.
     */
    val progressInSeconds: Int
        get() {
            val start = programmeStart ?: return -1
            val current = currentProgrammeTime ?: return -1
            val seconds = Seconds.secondsBetween(start, current).seconds.coerceAtLeast(0)
            return programmeDuration?.let { seconds.coerceAtMost(it) } ?: seconds
        }

    val programmeDurationInSeconds: Int?
        get() = programmeDuration

    fun setRequestedTime(time: DateTime?) {
        requestedTime = time
    }

    fun setTimesForProgramme(programme: ChannelEpgProgramme?, requestedTime: DateTime? = null) {
        programmeStart = programme?.startInDateTime
        programmeDuration = programme?.durationInSeconds
        if (requestedTime != null) this.requestedTime = requestedTime
    }

    /** Catch-up of the programme from its start. */
    fun playProgramme(programme: ChannelEpgProgramme?) {
        setTimesForProgramme(programme)
        playFrom(programme?.startInDateTime ?: cetNowTime())
    }

    fun playLive(programme: ChannelEpgProgramme?) {
        setTimesForProgramme(programme)
        playFrom(cetNowTime())
    }

    /** Plays from the given seconds after the programme start, if that lies between start and now. */
    fun playWithOffset(seconds: Int) {
        val start = programmeStart
        val target = start?.plusSeconds(seconds)
        isRequestedDateOutsideStartAndNow =
            target == null || target.isBefore(start) || target.isAfter(cetNowTime())
        if (!isRequestedDateOutsideStartAndNow) playFrom(target)
    }

    /** After a long pause the stream restarts where it was paused. */
    fun playWithPauseTime() {
        val resumeAt = currentProgrammeTime
        pauseTime = null
        playFrom(resumeAt)
    }

    /**
     * The server answers the time asked for (requestedTime) with secondsToRequest, how far behind
     * live the stream starts, so that answer places the stream; channels without EPG play live.
     * The offset goes on the url the same way DataExoHelper.getMediaSource adds it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPlayDataApiResponse(
        channel: Channel?,
        response: PlayChannelSuccess,
        requestedTime: DateTime? = null
    ) {
        val now = cetNowTime()
        val behindLive = response.secondsToRequest
        streamStartTime = if (channel?.epgProvided == true && behindLive > 0) {
            now.minusSeconds(behindLive)
        } else {
            now
        }
        playbackStartedAt = now
        pausedMillis = 0L
        pauseTime = null
        this.requestedTime = null
        val url = response.playUrlResponse.streamUrl
        val fullUrl = if (behindLive > 0) "$url&seconds=$behindLive" else url
        actionListener?.invoke(TimelineAction.PlayWith(fullUrl))
    }

    /** Takes back the programme time onSaveInstanceState stored under "requested_time". */
    @Suppress("DEPRECATION")
    fun restoreFrom(bundle: Bundle) {
        requestedTime = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(REQUESTED_TIME, DateTime::class.java)
        } else {
            bundle.getSerializable(REQUESTED_TIME) as? DateTime
        }
    }

    private fun playFrom(time: DateTime?) {
        requestedTime = time
        actionListener?.invoke(TimelineAction.PlayFrom(time))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        actionListener = null
        super.onDestroy(owner)
    }

    companion object {
        const val REQUESTED_TIME = "requested_time"
    }
}
