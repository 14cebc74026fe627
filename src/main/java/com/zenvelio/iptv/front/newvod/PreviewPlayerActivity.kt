/*
 * Plays a movie's trailer in a full-screen player, starting from a position passed in the extras.
 * It finishes at once when the item or its trailer url is missing. Each onResume builds a new
 * player, seeks if the position is above zero, starts playback and posts updateTask. Each onPause
 * cancels that task, reads the position and releases the player, so positionMillis carries the
 * place across a pause. The screen closes when playback ends, and an error shows a dialog while
 * the screen stays open.
 */
package com.zenvelio.iptv.front.newvod

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.databinding.ActivityVodPlayerBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import com.zenvelio.iptv.shared.utils.hideSystemUI
import kotlin.jvm.internal.Ref
import unnamed.ActionRunnable
import unnamed.DoubleTapSeekLambda

/**
 * Plays a movie's trailer full screen, from where the details screen's preview had got to; taps on
 * the right strip skip ahead ten seconds each.
 */
class PreviewPlayerActivity : AppBaseActivity(), Player.Listener {

    companion object {
        const val MOVIE_KEY = "movie"
        /** Position of the preview in ms; -1 when there was none. */
        const val POSITION_KEY = "position"
    }

    lateinit var binding: ActivityVodPlayerBinding
    private var player: ExoPlayer? = null
    private var movie: VodItem? = null
    /**
     * -1 means no position. Only values above zero cause a seek, so -1 and 0 both start the
     * trailer from the beginning.
     */
    private var positionMillis = -1L
    private val handler by lazy { Handler(mainLooper) }
    private val updateTask = ActionRunnable(this, 8)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()
        intent?.extras?.let {
            // From API 33 the typed getter is used. Older releases use the untyped getter with a
            // safe cast, so an extra of another type leaves movie null.
            movie = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(MOVIE_KEY, VodItem::class.java)
            else it.getParcelable<Parcelable>(MOVIE_KEY) as? VodItem
            positionMillis = it.getLong(POSITION_KEY, -1L)
        }
        // This covers a missing movie as well as a null or empty trailer url. Returning right
        // after finish skips the button and tap setup.
        if (movie?.trailerUrl.isNullOrEmpty()) {
            finish()
            return
        }
        // This screen has no cast button; the trailer plays only on the local player.
        binding.vodPlayerMediaRouteButton.visibility = View.GONE
        MultiTapDetector(binding.vodPlayerDoubleTapRight, DoubleTapSeekLambda(Ref.IntRef(), this))
    }

    override fun onResume() {
        super.onResume()
        val url = movie?.trailerUrl ?: return
        player = exoHelper.initializePlayer().also {
            it.addListener(this)
            binding.vodPlayerView.player = it
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            // The seek comes after prepare. For example, a pause at 42000 ms makes the next
            // onResume start the trailer at 42000 ms.
            if (positionMillis > 0) it.seekTo(positionMillis)
            it.playWhenReady = true
        }
        handler.post(updateTask)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(updateTask)
        player?.let {
            // The position is read before release, so the next onResume can rebuild the player at
            // the same place.
            positionMillis = it.currentPosition
            it.removeListener(this)
            it.release()
        }
        player = null
        // The view is detached so it holds no player that has been released.
        binding.vodPlayerView.player = null
    }

    /** Runs every second while the screen is resumed, following the playing position. */
    fun updateView() {
        player?.let { positionMillis = it.currentPosition }
        // The task is posted again even when player is null; only onPause's removeCallbacks stops
        // the loop.
        handler.postDelayed(updateTask, VodCastAwareActivity.PROGRESS_UPDATE_RATE)
    }

    fun playWithOffset(seconds: Int) {
        // Multiplying by 1000L keeps the offset in Long. From 65000 ms, seconds = 10 seeks to
        // 75000 ms, and a negative value seeks back.
        player?.let { it.seekTo(it.currentPosition + seconds * 1000L) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) finish()
    }

    override fun onPlayerError(error: PlaybackException) {
        // Only the error's message is shown. The player is not released here.
        dialog = DialogManager.showError(this, error.message)
    }
}
