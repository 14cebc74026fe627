/*
 * Drives playback from the episode list. onCreate reads the extras, and loadSeason fetches the
 * season's episodes off the main thread and passes an index to playEpisode. playEpisode saves the
 * previous episode's position, clears the per-episode state, then either casts the episode or asks
 * playUrlViewModel for a url. A local url arrives in onLocalPlayData, is kept in streamUrl and is
 * played by startLocal on a fresh ExoPlayer. resumePosition, streamUrl, started and resumeOffered
 * are shared by all these steps and are cleared together only in playEpisode. While resumed,
 * updateTask keeps resumePosition current; onPause stores it and releases the player, so onResume
 * can rebuild playback from streamUrl.
 */
package com.zenvelio.iptv.front.vod.tvshows.player

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.databinding.ActivityTvShowPlayerBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.vod.tvshows.player.adapter.TvShowEpisodeAdapterSimple
import com.zenvelio.iptv.shared.utils.hideSystemUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActionRunnable
import unnamed.DispatchingClickListener
import unnamed.SeekPlayerLambda
import unnamed.TvShowClickListener

/**
 * Plays the episodes of one season of the "tv_show" extra, starting with the "episode" extra or
 * the one at "episode_index", here or on a cast device. The episode list beside the player
 * switches episodes. Each episode's watched position is stored when it stops playing and offered
 * back when it starts again.
 */
class TvShowPlayerActivity : VodCastAwareActivity(), Player.Listener {

    /**
     * Extra keys read once in onCreate; a missing or wrongly typed show extra finishes the screen.
     */
    companion object {
        const val TV_SHOW_KEY = "tv_show"
        const val EPISODE_KEY = "episode"
        /**
         * Used only when no episode extra is given or it is not in the loaded season; it defaults
         * to 0, and an index past the list end plays nothing.
         */
        const val EPISODE_INDEX_KEY = "episode_index"
        // DispatchingClickListener kind 4 logs out from any VodCastAwareActivity.
        private const val LOGOUT_KIND = 4
    }

    lateinit var binding: ActivityTvShowPlayerBinding
    /**
     * Non-null only while local playback runs; releasePlayer is the one place that clears it.
     */
    var player: ExoPlayer? = null
    /** Last position seen on the local or the cast player, in ms; null before playback. */
    var resumePosition: Long? = null
    val updateViewModel: VodItemUpdateViewModel by viewModel()

    // The same instance as VodCastAwareActivity's, which handles the cast answers and the errors.
    private val playUrlViewModel: VodPlayUrlViewModel by viewModel()
    private val vodRepository: VodRepository by inject()
    private val episodeAdapter = TvShowEpisodeAdapterSimple { _, index -> playEpisode(index) }
    private var episodes: List<TvShowEpisode> = listOf()
    /**
     * Index into episodes of the episode now playing; -1 until the first playEpisode, which is how
     * playEpisode knows there is no earlier episode to save.
     */
    private var playingIndex = -1
    /**
     * Kept so onResume and a cast disconnect can restart locally without asking for a new url;
     * null means none has arrived for this episode.
     */
    private var streamUrl: String? = null
    private var resumeOffered = false
    /**
     * Set once the local player reaches READY or the cast device reports playing. storePosition
     * writes nothing before that, so an episode that never played keeps its stored length.
     */
    private var started = false
    private val handler by lazy { Handler(mainLooper) }
    private val updateTask = ActionRunnable(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvShowPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        hideSystemUI()
        var startIndex = 0
        intent?.extras?.let {
            // From Android 13 the typed getParcelable is used; before that the untyped result is
            // cast with as?, so a wrong type gives null instead of throwing.
            currentShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(TV_SHOW_KEY, TvShow::class.java)
            else it.getParcelable<Parcelable>(TV_SHOW_KEY) as? TvShow
            currentEpisode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(EPISODE_KEY, TvShowEpisode::class.java)
            else it.getParcelable<Parcelable>(EPISODE_KEY) as? TvShowEpisode
            startIndex = it.getInt(EPISODE_INDEX_KEY, 0)
        }
        val show = currentShow
        if (show == null) {
            finish()
            return
        }
        binding.tvShowPlayerTitle.text = show.title
        // Rows call playEpisode with their index, which indexes the same list that is passed to
        // the adapter.
        binding.tvShowPlayerDataList.layoutManager = LinearLayoutManager(this)
        binding.tvShowPlayerDataList.adapter = episodeAdapter
        // Only PlayWithOffsetAction is handled; any other FullScreenAction from the overlay is
        // ignored.
        binding.tvShowPlayerOverlayControls.actionListener = { action ->
            if (action is PlayWithOffsetAction) playWithOffset(action.seconds)
        }
        binding.tvShowPlayerBackButton.setOnClickListener(TvShowClickListener(this, 0))
        binding.tvShowPlayerFavoriteButton.setOnClickListener(TvShowClickListener(this, 1))
        updateFavoriteIcon()
        CastButtonFactory.setUpMediaRouteButton(applicationContext, binding.tvShowPlayerMediaRouteButton)

        playUrlViewModel.playData.observe(this) {
            if (it is DataResource.Success && !it.body.forCast) onLocalPlayData(it.body)
        }
        updateViewModel.updatedVodItem.observe(this) {
            // Only answers about the show itself change the favourite icon; answers for other
            // items are ignored here.
            if (it is DataResource.Success && it.body.itemId == currentShow?.showId) {
                currentShow?.favorite = it.body.isFavorite
                updateFavoriteIcon()
            }
        }
        // Started here rather than in onResume, so the first resume has no streamUrl yet and plays
        // nothing until the season arrives.
        loadSeason(show, startIndex)
    }

    override fun onResume() {
        super.onResume()
        handler.post(updateTask)
        // resumePosition is in ms and the cast call takes seconds, e.g. 95_500 ms gives 95; with
        // no position yet the episode casts from 0.
        if (castingAndConnected) castTvShowEpisode(currentShow, currentEpisode, (resumePosition ?: 0) / 1000)
        else if (streamUrl != null) startLocal()
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(updateTask)
        // Position must be read before releasePlayer nulls the player, or the last seconds watched
        // would be lost.
        capturePosition()
        storePosition()
        releasePlayer()
    }

    /** Runs every second while the screen is resumed, following the playing position. */
    fun updateView() {
        capturePosition()
        handler.postDelayed(updateTask, PROGRESS_UPDATE_RATE)
    }

    /**
     * The season of the passed episode, else the first; the passed episode plays, else the one at
     * startIndex.
     */
    private fun loadSeason(show: TvShow, startIndex: Int) {
        val episode = currentEpisode
        // With no passed episode, or no season of its number, the first season is used; a show
        // without seasons returns here and nothing ever plays.
        val season = show.tvShowSeasons.firstOrNull { it.seasonNumber == episode?.seasonNumber }
            ?: show.tvShowSeasons.firstOrNull() ?: return
        // lifecycleScope cancels the load if the screen is destroyed first, so a late answer
        // cannot touch a finished activity.
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                vodRepository.getTvShowEpisodesBy(season.seasonId, season.seasonNumber)
            }
            if (result is DataResource.Success) {
                episodes = result.body.tvShowEpisodes
                episodeAdapter.updateEpisodes(episodes)
                val passed = episodes.indexOfFirst { it.episodeId == episode?.episodeId }
                // The passed episode wins over startIndex. For example, passed episode found at 2
                // plays index 2; not found with startIndex 5 in a 4-episode list plays nothing,
                // since getOrNull returns null.
                playEpisode(if (passed >= 0) passed else startIndex)
            } else if (result is DataResource.Error) {
                dialog = DialogManager.showError(this@TvShowPlayerActivity, result.body?.message)
            }
        }
    }

    private fun playEpisode(index: Int) {
        val episode = episodes.getOrNull(index) ?: return
        // The outgoing episode's position is saved first, while its player and currentEpisode
        // still belong to it.
        if (playingIndex != -1) {
            capturePosition()
            storePosition()
        }
        releasePlayer()
        playingIndex = index
        currentEpisode = episode
        // Clearing these makes the new episode a fresh start, so offerResume asks again and no old
        // url or position is reused.
        resumePosition = null
        streamUrl = null
        resumeOffered = false
        started = false
        episodeAdapter.playingEpisodeIndex = index
        // The playing indicator depends on playingEpisodeIndex, which the adapter does not redraw
        // by itself.
        episodeAdapter.notifyDataSetChanged()
        binding.tvShowPlayerDataList.smoothScrollToPosition(index)
        if (castingAndConnected) castTvShowEpisode(currentShow, episode, 0)
        else playUrlViewModel.requestPlayUrl(false, episode.episodeId)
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
            binding.tvShowPlayerView.player = it
            it.setMediaSource(exoHelper.getStreamMediaSource(url))
            it.prepare()
            // A non-null resumePosition means playback is coming back after a pause or a cast
            // handover, so it continues there.
            resumePosition?.let { position -> it.seekTo(position) }
            it.playWhenReady = true
        }
        offerResume()
    }

    /** Once per episode, and only for a fresh start: seek to where it was left. */
    private fun offerResume() {
        // A non-null resumePosition means this is a restart, not a fresh start, so the stored
        // position is not offered again.
        if (resumeOffered || resumePosition != null) return
        resumeOffered = true
        val stored = currentEpisode?.watchedLength ?: 0L
        if (stored > 0) dialog = DialogManager.showResumeMovieDialog(this, stored, SeekPlayerLambda(this))
    }

    private fun playWithOffset(seconds: Int) {
        // Seconds are converted to ms and added to the current position, e.g. 60_000 ms and -10 s
        // seek to 50_000 ms. Without a local player nothing happens.
        player?.let { it.seekTo(it.currentPosition + seconds * 1000L) }
    }

    private fun capturePosition() {
        // Reads whichever player is active; when it is absent, the last known resumePosition is
        // kept instead of being cleared.
        val position = if (castingAndConnected) castPlayer?.currentPosition else player?.currentPosition
        if (position != null) resumePosition = position
    }

    private fun storePosition() {
        val episode = currentEpisode ?: return
        // Nothing is stored before playback has produced a position; the server gets whole
        // seconds, e.g. 125_900 ms becomes 125.
        val position = resumePosition ?: return
        if (started) {
            updateViewModel.updateLength(
                position / 1000,
                episode.episodeId,
                currentShow?.vodContentType ?: VodContentType.TV_SHOWS
            )
        }
    }

    private fun releasePlayer() {
        player?.let {
            // The listener is removed before release so the released player cannot call back into
            // this screen.
            it.removeListener(this)
            it.release()
        }
        player = null
        binding.tvShowPlayerView.player = null
    }

    private fun updateFavoriteIcon() {
        binding.tvShowPlayerFavoriteButton.setImageResource(
            if (currentShow?.favorite == true) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> started = true
            // A finished episode starts from the beginning next time, and the next one follows.
            Player.STATE_ENDED -> {
                resumePosition = 0
                // Plays the next episode in the list if there is one, else closes. For example, at
                // index 2 of 4 it plays index 3; at index 3 of 4 it finishes.
                if (playingIndex + 1 < episodes.size) playEpisode(playingIndex + 1) else finish()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // Playback errors only show a dialog; the player is not released or retried here.
        dialog = DialogManager.showError(this, error.message)
    }

    override fun onCastSessionConnected(session: CastSession?) {
        // The cast device takes over at the local player's position.
        player?.let { resumePosition = it.currentPosition }
        // Local playback stops so only the cast device plays.
        releasePlayer()
        castTvShowEpisode(currentShow, currentEpisode, (resumePosition ?: 0) / 1000)
    }

    override fun onCastSessionResumed(session: CastSession?) {
        onCastSessionConnected(session)
    }

    /** Local playback takes over at the position the cast device reached. */
    override fun onCastSessionDisconnected(session: CastSession?) {
        val episode = currentEpisode ?: return
        // Reuses the known url when there is one; otherwise a new local url is requested and
        // playback starts when onLocalPlayData gets it.
        if (streamUrl != null) startLocal() else playUrlViewModel.requestPlayUrl(false, episode.episodeId)
    }

    override fun onCastPlayPause(playing: Boolean, state: Int) {
        // A pause from the cast device leaves started as it was; only playing sets it.
        if (playing) started = true
    }
}
