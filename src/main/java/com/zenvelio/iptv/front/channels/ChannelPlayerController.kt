package com.zenvelio.iptv.front.channels

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.zenvelio.iptv.data.DataExoHelper
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.shared.utils.loadImageFrom
import com.zenvelio.iptv.uiutils.AppPlayerView

/**
 * Owns the local ExoPlayer of a channel screen and shows it in the given AppPlayerView. The
 * player lives from initializePlayer (or the first playWith) until releasePlayer or onDestroy.
 */
class ChannelPlayerController(
    private var playerView: AppPlayerView?,
    private val exoHelper: DataExoHelper,
    private var actionListener: ((ChannelPlayerAction) -> Unit)?
) : DefaultLifecycleObserver {

    private var player: ExoPlayer? = null

    private val playerListener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            actionListener?.invoke(ChannelPlayerAction.ShowPlayButton(playWhenReady))
        }
    }

    init {
        playerView?.playerView?.setOnClickListener {
            actionListener?.invoke(ChannelPlayerAction.ToggleControls)
        }
    }

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    /** Null while there is no player. */
    val volume: Float?
        get() = player?.volume

    /**
     * A fresh player replaces any earlier one. The channel logo stands in the inactive image until
     * the stream shows.
     */
    fun initializePlayer(channel: Channel?, muted: Boolean) {
        releasePlayer()
        playerView?.inactiveImage?.loadImageFrom(channel?.iconUrl)
        player = exoHelper.initializePlayer().also {
            it.addListener(playerListener)
            playerView?.playerView?.player = it
        }
        muteVolume(muted)
        playerView?.showPlayer()
    }

    fun playWith(streamUrl: String?, muted: Boolean) {
        // A url can arrive without initializePlayer, for example after a cast session ends.
        val player = this.player ?: exoHelper.initializePlayer().also {
            it.addListener(playerListener)
            playerView?.playerView?.player = it
            this.player = it
        }
        player.setMediaSource(exoHelper.getStreamMediaSource(streamUrl))
        player.prepare()
        player.playWhenReady = true
        muteVolume(muted)
    }

    fun handlePlayPause(isPlaying: Boolean) {
        player?.playWhenReady = isPlaying
    }

    fun muteVolume(mute: Boolean) {
        player?.volume = if (mute) 0f else 1f
    }

    fun setMuted(mute: Boolean) = muteVolume(mute)

    fun releasePlayer() {
        player?.let {
            it.removeListener(playerListener)
            it.release()
        }
        player = null
        playerView?.playerView?.player = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        releasePlayer()
        playerView = null
        actionListener = null
        super.onDestroy(owner)
    }
}
