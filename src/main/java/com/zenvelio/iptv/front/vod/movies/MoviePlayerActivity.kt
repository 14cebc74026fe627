package com.zenvelio.iptv.front.vod.movies

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.databinding.ActivityVodPlayerBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.shared.utils.hideSystemUI
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionRunnable
import unnamed.DispatchingClickListener
import unnamed.MovieSeekPlayerLambda

/**
 * Plays the movie of the "movie" extra full screen, here or on a cast device. The watched position
 * is stored when the screen pauses and offered back the next time the movie starts.
 */
class MoviePlayerActivity : VodCastAwareActivity(), Player.Listener {

    companion object {
        const val MOVIE_KEY = "movie"
        // Any DispatchingClickListener kind above 7 logs out from this screen.
        private const val LOGOUT_KIND = 8
    }

    lateinit var binding: ActivityVodPlayerBinding
    var player: ExoPlayer? = null

    // The same VodPlayUrlViewModel instance as VodCastAwareActivity's, which handles the answers
    // flagged forCast and the errors; this screen takes the local play urls.
    private val playUrlViewModel: VodPlayUrlViewModel by viewModel()
    private val updateViewModel: VodItemUpdateViewModel by viewModel()
    private var movie: VodItem? = null
    private var streamUrl: String? = null
    /** Last position seen on the local or the cast player, in ms. */
    private var positionMillis = 0L
    private var started = false
    private var resumeOffered = false
    private val handler by lazy { Handler(mainLooper) }
    private val updateTask = ActionRunnable(this, 9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()
        movie = intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(MOVIE_KEY, VodItem::class.java)
            else it.getParcelable<Parcelable>(MOVIE_KEY) as? VodItem
        }
        if (movie == null) {
            finish()
            return
        }
        binding.vodPlayerDoubleTapRight.visibility = View.GONE
        binding.vodPlayerDoubleTapRightText.visibility = View.GONE
        CastButtonFactory.setUpMediaRouteButton(applicationContext, binding.vodPlayerMediaRouteButton)
        playUrlViewModel.playData.observe(this) {
            if (it is DataResource.Success && !it.body.forCast) onLocalPlayData(it.body)
        }
        // The stored position comes back on the updated item, ready for the next start.
        updateViewModel.updatedVodItem.observe(this) {
            if (it is DataResource.Success && it.body.itemId == movie?.itemId) movie = it.body
        }
    }

    override fun onResume() {
        super.onResume()
        val movie = movie ?: return
        when {
            castingAndConnected -> castMovie(movie, positionMillis / 1000)
            streamUrl != null -> startLocal()
            else -> playUrlViewModel.requestPlayUrl(false, movie.itemId)
        }
        handler.post(updateTask)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(updateTask)
        capturePosition()
        storePosition()
        releasePlayer()
    }

    /** Runs every second while the screen is resumed, following the playing position. */
    fun updateView() {
        capturePosition()
        handler.postDelayed(updateTask, PROGRESS_UPDATE_RATE)
    }

    private fun onLocalPlayData(body: PlaySuccess) {
        if (body.error != null) {
            dialog = DialogManager.showError(this, body.error?.message, DispatchingClickListener(this, LOGOUT_KIND))
        } else {
            streamUrl = body.currentUrl
            startLocal()
        }
    }

    private fun startLocal() {
        val url = streamUrl ?: return
        releasePlayer()
        player = exoHelper.initializePlayer().also {
            it.addListener(this)
            binding.vodPlayerView.player = it
            it.setMediaSource(exoHelper.getStreamMediaSource(url))
            it.prepare()
            if (positionMillis > 0) it.seekTo(positionMillis)
            it.playWhenReady = true
        }
        offerResume()
    }

    /** Once per screen, and only for a fresh start: seek to where the movie was left. */
    private fun offerResume() {
        if (resumeOffered || positionMillis > 0) return
        resumeOffered = true
        val stored = movie?.watchedLength ?: 0L
        if (stored > 0) dialog = DialogManager.showResumeMovieDialog(this, stored, MovieSeekPlayerLambda(this))
    }

    private fun capturePosition() {
        positionMillis = if (castingAndConnected) castPlayer?.currentPosition ?: positionMillis
        else player?.currentPosition ?: positionMillis
    }

    private fun storePosition() {
        val movie = movie ?: return
        if (started) updateViewModel.updateLength(positionMillis / 1000, movie.itemId, movie.vodContentType)
    }

    private fun releasePlayer() {
        player?.let {
            it.removeListener(this)
            it.release()
        }
        player = null
        binding.vodPlayerView.player = null
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> started = true
            // A finished movie starts from the beginning next time.
            Player.STATE_ENDED -> {
                positionMillis = 0
                finish()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        dialog = DialogManager.showError(this, error.message)
    }

    override fun onCastSessionConnected(session: CastSession?) {
        // The cast device takes over at the local player's position.
        positionMillis = player?.currentPosition ?: positionMillis
        releasePlayer()
        castMovie(movie, positionMillis / 1000)
    }

    override fun onCastSessionResumed(session: CastSession?) {
        onCastSessionConnected(session)
    }

    /** Local playback takes over at the position the cast device reached. */
    override fun onCastSessionDisconnected(session: CastSession?) {
        val movie = movie ?: return
        if (streamUrl != null) startLocal() else playUrlViewModel.requestPlayUrl(false, movie.itemId)
    }

    override fun onCastPlayPause(playing: Boolean, state: Int) {
        if (playing) started = true
    }
}
