package com.zenvelio.iptv.front.main.sync

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.front.main.previews.ChannelPreviewViewHolder
import com.zenvelio.iptv.front.main.previews.ChannelPreviewsAdapter
import com.zenvelio.iptv.shared.utils.AppNetworkInfo

/**
 * Keeps the TV listings and the preview cards on the same row and plays the card of that row.
 * Dragging either list moves the other; when a list settles, the better visible of its two top
 * rows becomes the playing one. Its stream is asked for through playRequest and arrives in
 * onGetPlayResourceSuccess. prefs.preview decides when previews play: 0 never, 1 off mobile data,
 * 2 always.
 */
class ListsScrollSyncHelper(
    private val context: Context,
    private val prefs: Prefs,
    private var playRequest: ((Channel) -> Unit)?
) {
    /** Off until both lists are set and after cleanup. */
    var syncEnabled = false
    /** The preview list. */
    var view: RecyclerView? = null
    private var listings: RecyclerView? = null
    /** Layout manager of the preview list. */
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var listingsLayoutManager: LinearLayoutManager

    private var player: ExoPlayer? = null
    private var playingPosition = RecyclerView.NO_POSITION
    private var visible = false

    private val previewsSettled: (ScrollData) -> Unit = ScrollCallbackReference(this)
    private val listingsSettled: (ScrollData) -> Unit = ScrollCallbackDelegate(this)

    /** Only a list the user drags leads; the one scrolled from code follows. */
    val listingScroller = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (syncEnabled && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                follow(listingsLayoutManager, layoutManager)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (syncEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollDataOf(listingsLayoutManager)?.let(listingsSettled)
            }
        }
    }

    private val previewScroller = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (syncEnabled && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                follow(layoutManager, listingsLayoutManager)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (syncEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollDataOf(layoutManager)?.let(previewsSettled)
            }
        }
    }

    val volume: Float
        get() = player?.volume ?: if (prefs.isMuted) 0f else 1f

    fun setLists(listingsList: RecyclerView, previewList: RecyclerView) {
        listingsLayoutManager = LinearLayoutManager(context)
        layoutManager = LinearLayoutManager(context)
        listingsList.layoutManager = listingsLayoutManager
        previewList.layoutManager = layoutManager
        listingsList.addOnScrollListener(listingScroller)
        previewList.addOnScrollListener(previewScroller)
        listings = listingsList
        view = previewList
        syncEnabled = true
    }

    fun handleScrollCallback(data: ScrollData) {
        val position =
            if (data.firstViewVisibilityPercentage >= data.secondViewVisibilityPercentage) data.firstPosition
            else data.secondPosition
        if (position != RecyclerView.NO_POSITION) playAt(position)
    }

    /**
     * Both lists jump to the row and its preview starts. Posted, so channels a tab switch has just
     * posted are in the lists by then.
     */
    fun goAndPlayAtPosition(position: Int) {
        view?.post {
            if (!syncEnabled) return@post
            listingsLayoutManager.scrollToPositionWithOffset(position, 0)
            layoutManager.scrollToPositionWithOffset(position, 0)
            playingPosition = RecyclerView.NO_POSITION
            playAt(position)
        }
    }

    fun onGetPlayResourceSuccess(exoHelper: DataExoHelper, playResponse: PlayChannelSuccess, mute: Boolean) {
        if (!visible || playingPosition == RecyclerView.NO_POSITION) return
        val player = player ?: exoHelper.initializePlayer().also { this.player = it }
        player.setMediaSource(exoHelper.getMediaSource(playResponse))
        player.prepare()
        player.playWhenReady = true
        muteVolume(mute)
        holderAt(playingPosition)?.attachPlayer(player)
    }

    fun muteVolume(mute: Boolean) {
        player?.volume = if (mute) 0f else 1f
    }

    fun visibleStatus(visible: Boolean) {
        this.visible = visible
    }

    /** The cards are about to show other channels: playback stops and no row plays. */
    fun checkAndRemovePlayingViews() {
        holderAt(playingPosition)?.attachPlayer(null)
        player?.stop()
        playingPosition = RecyclerView.NO_POSITION
    }

    fun resetVideoView() {
        holderAt(playingPosition)?.attachPlayer(null)
        player?.release()
        player = null
        playingPosition = RecyclerView.NO_POSITION
    }

    fun cleanup() {
        resetVideoView()
        syncEnabled = false
        listings?.removeOnScrollListener(listingScroller)
        view?.removeOnScrollListener(previewScroller)
        listings = null
        view = null
        playRequest = null
    }

    /** The row already playing only gets its card back; any other row asks for its stream. */
    private fun playAt(position: Int) {
        val channel = (view?.adapter as? ChannelPreviewsAdapter)?.getChannelAt(position) ?: return
        if (position == playingPosition && player != null) {
            holderAt(position)?.attachPlayer(player)
            return
        }
        holderAt(playingPosition)?.attachPlayer(null)
        player?.stop()
        playingPosition = position
        if (visible && previewAllowed()) playRequest?.invoke(channel)
    }

    private fun previewAllowed(): Boolean = when (prefs.preview) {
        0 -> false
        1 -> AppNetworkInfo.isInternetAvailable(context) && !AppNetworkInfo.isConnectedAndMobileData(context)
        else -> AppNetworkInfo.isInternetAvailable(context)
    }

    private fun holderAt(position: Int): ChannelPreviewViewHolder? =
        if (position == RecyclerView.NO_POSITION) null
        else view?.findViewHolderForAdapterPosition(position) as? ChannelPreviewViewHolder

    /**
     * The rows differ in height between the lists, so the follower's top row is pushed out by the
     * same share of its height as the leader's.
     */
    private fun follow(leader: LinearLayoutManager, follower: LinearLayoutManager) {
        val first = leader.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val leaderRow = leader.findViewByPosition(first)
        val followerHeight = follower.findViewByPosition(first)?.height ?: 0
        val offset = if (leaderRow == null || leaderRow.height == 0) 0
        else leaderRow.top * followerHeight / leaderRow.height
        follower.scrollToPositionWithOffset(first, offset)
    }

    /** The first two visible rows with the share of each that is on screen, in percent. */
    private fun scrollDataOf(manager: LinearLayoutManager): ScrollData? {
        val first = manager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return null
        val second = if (first + 1 < manager.itemCount) first + 1 else first
        return ScrollData(first, second, visiblePercentOf(manager, first), visiblePercentOf(manager, second))
    }

    private fun visiblePercentOf(manager: LinearLayoutManager, position: Int): Float {
        val row = manager.findViewByPosition(position) ?: return 0f
        if (row.height == 0) return 0f
        val shown = Rect()
        if (!row.getLocalVisibleRect(shown)) return 0f
        return shown.height() * 100f / row.height
    }
}
