/*
 * Packs a receiver, an argument and a variant number into one object that serves both as an
 * ExoPlayer ListenerSet event and as a TabLayoutMediator tab strategy. As an event, invoke calls
 * the AnalyticsListener method picked by variant and passes receiver as the EventTime. As a tab
 * strategy, receiver is the show and argument is the details activity, and variant is not read.
 */
package unnamed

import com.go4yu.tv.R
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity

/**
 * One object serves two callback interfaces. What receiver and argument must hold depends on the
 * interface called, and a mismatched pair throws ClassCastException at the cast.
 */
internal class DelegatingCallback(
    private val receiver: Any?,
    private val argument: Any?,
    private val variant: Int,
) : ListenerSet.Event<Any>,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * variant selects which AnalyticsListener callback to make and what argument is cast to. Any
     * other value does nothing.
     */
    override fun invoke(listener: Any) = when (variant) {
        // Every branch also casts listener, so a listener that is not an AnalyticsListener throws
        // even for a handled variant.
        1 -> (listener as AnalyticsListener).onMetadata(
            receiver as AnalyticsListener.EventTime,
            argument as Metadata,
        )
        3 -> (listener as AnalyticsListener).onTrackSelectionParametersChanged(
            receiver as AnalyticsListener.EventTime,
            argument as TrackSelectionParameters,
        )
        5 -> (listener as AnalyticsListener).onTracksChanged(
            receiver as AnalyticsListener.EventTime,
            argument as Tracks,
        )
        6 -> (listener as AnalyticsListener).onAudioAttributesChanged(
            receiver as AnalyticsListener.EventTime,
            argument as AudioAttributes,
        )
        8 -> (listener as AnalyticsListener).onAvailableCommandsChanged(
            receiver as AnalyticsListener.EventTime,
            argument as Player.Commands,
        )
        9 -> (listener as AnalyticsListener).onCues(
            receiver as AnalyticsListener.EventTime,
            argument as CueGroup,
        )
        10 -> (listener as AnalyticsListener).onPlaybackParametersChanged(
            receiver as AnalyticsListener.EventTime,
            argument as PlaybackParameters,
        )
        else -> Unit
    }

    // TabConfigurationStrategy:
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val tvShow = receiver as TvShow
        val activity = argument as ShowDetailsActivity
        // Fills the season label with the number of the season at the tab's index, so position
        // must lie within tvShowSeasons; for example, position 0 shows the first season's number.
        tab.text = String.format(activity.getString(R.string.season_text), tvShow.tvShowSeasons[position].seasonNumber)
        // Each configured tab moves the seasons pager to its own position with smooth scrolling.
        activity.binding.vodSeasonsViewpager.setCurrentItem(tab.position, true)
    }
}
