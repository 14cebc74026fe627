package com.zenvelio.iptv.front.channels

import org.joda.time.DateTime

/**
 * What TimelineHandler asks its screen to play.
 */
sealed class TimelineAction {
    /** Request a new stream url starting at skipTime (programme time in CET). */
    data class PlayFrom(val skipTime: DateTime?) : TimelineAction()

    /** Play the url the server handed back. */
    data class PlayWith(val streamUrl: String?) : TimelineAction()
}
