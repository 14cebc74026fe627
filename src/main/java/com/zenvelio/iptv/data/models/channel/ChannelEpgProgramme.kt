package com.zenvelio.iptv.data.models.channel

import android.os.Parcelable
import com.zenvelio.iptv.shared.utils.cetNowTime
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import java.util.Date

/**
 * One EPG entry of a channel. contentId is the id the server plays the programme by.
 */
@Parcelize
data class ChannelEpgProgramme(
    val id: Int,
    val contentId: Long,
    val title: String?,
    val desc: String?,
    val image: String?,
    val channelName: String?,
    val start: Date?,
    val stop: Date?,
) : Parcelable {
    /** A missing start or stop reads as now, as Joda takes a null instant. */
    val startInDateTime: DateTime
        get() = DateTime(start)

    val endInDateTime: DateTime
        get() = DateTime(stop)

    /** Null unless both ends are known. */
    val durationInSeconds: Int?
        get() {
            val from = start ?: return null
            val to = stop ?: return null
            return ((to.time - from.time) / 1000).toInt()
        }

    /**
     * True when the programme has started and its start is still in the channel's archive,
     * maxDelay seconds back from now; a programme without a start never is.
     */
    fun isInDelayScope(maxDelay: Int): Boolean {
        val from = start?.time ?: return false
        val now = cetNowTime().millis
        return from <= now && now - from <= maxDelay * 1000L
    }
}
