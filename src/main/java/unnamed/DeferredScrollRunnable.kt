package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.util.ListenerSet
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.adapter.TvShowEpisodeAdapterSimple

import java.util.concurrent.CopyOnWriteArraySet

// mode 1: synced list scroll, else: episode list scroll
class DeferredScrollRunnable : Runnable {
    private val mode: Int
    private val arg: Any
    private val position: Int
    private val extra: Any

    constructor(arg: Any, position: Int, mode: Int, extra: Any) {
        this.mode = mode
        this.arg = arg
        this.position = position
        this.extra = extra
    }

    /**
     * Fixed to mode 1. The helper goes into arg and the RecyclerView into extra, the order run()
     * casts them back.
     */
    constructor(
        scrollTo: Int,
        rv: RecyclerView,
        target: ListsScrollSyncHelper
    ) {
        this.mode = 1
        this.arg = target
        this.extra = rv
        this.position = scrollTo
    }

    override fun run() {
        when (mode) {
            1 -> {
                val helper = arg as ListsScrollSyncHelper
                val recyclerView = extra as RecyclerView
                if (helper.syncEnabled) {
                    // The listener is removed first, so listingScroller does not receive this
                    // jump.
                    recyclerView.removeOnScrollListener(helper.listingScroller)
                    // Offset 0 puts the item at the top edge.
                    helper.layoutManager.scrollToPositionWithOffset(position, 0)
                    // syncEnabled is checked again after the scroll, and the follow-up is posted
                    // only if it is still enabled.
                    if (helper.syncEnabled) {
                        helper.view?.post(ScrollSyncRunnable(helper, position, 0))
                    }
                }
            }
            else -> {
                (arg as TvShowEpisodeAdapterSimple).run {
                    playingEpisodeIndex = position
                    // All rows re-bind against the new playingEpisodeIndex.
                    notifyDataSetChanged()
                    // -1 means nothing is playing, so the list redraws but does not scroll.
                    if (playingEpisodeIndex != -1)
                        (extra as TvShowPlayerActivity).binding.tvShowPlayerDataList.smoothScrollToPosition(
                            playingEpisodeIndex
                        )
                }
            }
        }
    }
}
