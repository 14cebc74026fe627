package unnamed

import android.content.Context
import android.content.Intent
import com.go4yu.tv.R
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.front.newvod.shows.ShowDetailsActivity

/**
 * One object serves five callback interfaces. What receiver and argument must hold depends on the
 * interface called, and a mismatched pair throws ClassCastException at the cast.
 */
internal class DelegatingCallback(
    private val receiver: Any?,
    private val argument: Any?,
    private val variant: Int,
) : SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>, Continuation<Any?, Any?>,
    TabLayoutMediator.TabConfigurationStrategy {
    // SynchronizationGuard.CriticalSection.execute: delegates to the captured library method.
    override fun execute(): Any? = Uploader.b(receiver as Uploader, argument as TransportContext)

    /**
     * variant selects which DefaultAnalyticsCollector call to make and what argument is cast to.
     * Any value other than 1 to 10 falls through to the Exception case.
     */
    override fun invoke(listener: Any) = when (variant) {
        1 -> DefaultAnalyticsCollector.D(
            receiver as AnalyticsListener.EventTime,
            argument as Metadata,
            listener as AnalyticsListener
        )
        2 -> DefaultAnalyticsCollector.O(
            receiver as AnalyticsListener.EventTime,
            argument as MediaMetadata,
            listener as AnalyticsListener
        )
        3 -> DefaultAnalyticsCollector.g(
            receiver as AnalyticsListener.EventTime,
            argument as TrackSelectionParameters,
            listener as AnalyticsListener
        )
        4 -> DefaultAnalyticsCollector.m0(
            receiver as AnalyticsListener.EventTime,
            argument as String,
            listener as AnalyticsListener
        )
        5 -> DefaultAnalyticsCollector.Z(
            receiver as AnalyticsListener.EventTime,
            argument as Tracks,
            listener as AnalyticsListener
        )
        6 -> DefaultAnalyticsCollector.L(
            receiver as AnalyticsListener.EventTime,
            argument as AudioAttributes,
            listener as AnalyticsListener
        )
        7 -> DefaultAnalyticsCollector.j(
            receiver as AnalyticsListener.EventTime,
            argument as MediaLoadData,
            listener as AnalyticsListener
        )
        8 -> DefaultAnalyticsCollector.S(
            receiver as AnalyticsListener.EventTime,
            argument as Player.Commands,
            listener as AnalyticsListener
        )
        9 -> DefaultAnalyticsCollector.N(
            receiver as AnalyticsListener.EventTime,
            argument as CueGroup,
            listener as AnalyticsListener
        )
        10 -> DefaultAnalyticsCollector.t(
            receiver as AnalyticsListener.EventTime,
            argument as PlaybackParameters,
            listener as AnalyticsListener
        )
        else -> DefaultAnalyticsCollector.o0(
            receiver as AnalyticsListener.EventTime,
            argument as Exception,
            listener as AnalyticsListener
        )
    }

    /**
     * As a Task continuation, receiver must be a Context and argument an Intent.
     */
    override fun then(task: Task<Any?>): Any? = FcmBroadcastProcessor.c(receiver as Context, argument as Intent, task)

    // TabConfigurationStrategy:
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // For tab setup, receiver must be the TvShow and argument the ShowDetailsActivity.
        val tvShow = receiver as TvShow
        val activity = argument as ShowDetailsActivity
        // position indexes tvShowSeasons directly, so the list needs more entries than the highest
        // tab position. For example, tab 2 shows seasonNumber of the third entry.
        tab.text = String.format(activity.getString(R.string.season_text), tvShow.tvShowSeasons[position].seasonNumber)
        // Runs once for each tab being configured, moving the pager each time with smooth
        // scrolling.
        activity.binding.vodSeasonsViewpager.setCurrentItem(tab.position, true)
    }

    // DefaultTrackSelector.TrackInfo.Factory:
    override fun create(id: Int, group: TrackGroup, tracks: IntArray): List<DefaultTrackSelector.TrackInfo> = DefaultTrackSelector.d(
        receiver as DefaultTrackSelector.Parameters, argument as String, id, group, tracks
    )
}
