/*
 * Shows the details screen for one video-on-demand item passed in the intent extra "movie", and
 * manages a muted preview player that temporarily replaces the poster. onCreate reads the item,
 * hides every optional metadata row, reveals only the rows that have data, wires the buttons and
 * posts a delayed task, and observes the view model so a successful update replaces movie and
 * refreshes the favorite icon. The preview player's views are swapped in when the player reaches
 * STATE_READY, and the poster comes back on end, on error or in onPause. Most other
 * Player.Listener callbacks are forwarded unchanged to PlayerEventsDelegate with this activity as
 * the first argument, and the cast callbacks do nothing.
 */
package com.zenvelio.iptv.front.newvod.movies

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.framework.CastSession
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.databinding.ActivityVodDetailsBinding
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.shared.utils.loadImageFrom

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ActivityClickListener
import unnamed.DelayedRunnable
import unnamed.MoviePreviewClickListener
import unnamed.PlayerEventsDelegate

class MovieDetailsActivity : VodCastAwareActivity(), Player.Listener {

    /**
     * Both icons are loaded with ContextCompat at the end of onCreate, so they stay null before
     * then or if getDrawable returns null.
     */
    var volumeOnIcon: Drawable? = null
    var volumeOffIcon: Drawable? = null

    /**
     * Holds the player volume read just before muting in STATE_READY, or 0f when player is null;
     * each READY transition overwrites it.
     */
    var savedVolume = 0f

    /**
     * Assigned as the first step after super.onCreate; reading it earlier, for example through
     * releasePreviewPlayer, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityVodDetailsBinding
    /**
     * Starts as the parcelable from the intent and is replaced whole by each successful view model
     * update; a null value makes onCreate call finish.
     */
    var movie: VodItem? = null

    /**
     * Koin resolves this view model lazily on first access, here when onCreate subscribes to
     * updatedVodItem.
     */
    val vodItemUpdateViewModel: VodItemUpdateViewModel by viewModel()

    /**
     * The preview player; every use goes through ?. so calls become no-ops while it is null.
     */
    var player: ExoPlayer? = null

    /**
     * Removes this listener before release so no callbacks reach the activity during teardown,
     * then detaches the player from the PlayerView so the view does not keep a released instance.
     * When player is already null the let block is skipped and only the views are reset, so
     * calling it twice gives the same result.
     */
    fun releasePreviewPlayer() {
        player?.let {
            it.removeListener(this)
            it.release()
        }
        player = null
        binding.vodPreviewPlayerView.player = null
        binding.vodPreviewPlayerView.visibility = View.GONE
        binding.vodMutePreview.visibility = View.GONE
        binding.vodPosterImage.visibility = View.VISIBLE
    }

    /**
     * A null movie or a null isFavorite fails the == true check and shows the unselected icon.
     */
    fun updateFavoriteIcon() {
        if (movie?.isFavorite == true) {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any view below is touched.
        binding = ActivityVodDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the intent has no extras, movie stays null and the finish branch below is taken.
        intent?.extras?.let {
            // On API 33 and higher the typed overload is used; older releases use the untyped call
            // with a safe cast, so an extra of another type yields null instead of a
            // ClassCastException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                movie = it.getParcelable(
                    "movie",
                    VodItem::class.java
                )
            } else {
                movie = it.getParcelable<Parcelable>("movie") as? VodItem
            }
        }

        // finish only schedules the close; the rest of onCreate still runs, and the movie?.let
        // block below is skipped for null.
        if (movie == null) {
            finish()
        }

        // A single movie has no seasons, so the pager and its tabs are hidden before any data is
        // bound.
        binding.vodSeasonsViewpager.visibility = View.GONE
        binding.vodSeasonsTabs.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the preview button's space in the layout when there is
        // no trailer URL.
        movie?.let { item ->
            if (!item.trailerUrl.isNullOrEmpty()) {
                binding.vodPreviewItem.visibility = View.VISIBLE
            } else {
                binding.vodPreviewItem.visibility = View.INVISIBLE
            }
            binding.vodTitle.text = item.title
            // Each optional row is hidden first, and the blocks below make a row visible only when
            // its value is present; director and actors keep their layout visibility until shown.
            binding.vodSeasons.visibility = View.GONE
            binding.vodRating.visibility = View.GONE
            binding.vodDuration.visibility = View.GONE
            binding.vodDescription.visibility = View.GONE
            binding.vodYear.visibility = View.GONE
            binding.vodAgeRating.visibility = View.GONE

            // trim with it <= ' ' strips spaces and control characters, so a whitespace-only
            // director gives an empty string and the row is left as it was; the displayed text
            // appends the original untrimmed value.
            item.director?.trim { it <= ' ' }?.let { trimmedDirector ->
                if (trimmedDirector.isNotEmpty()) {
                    val sBuilder = SpannableStringBuilder()
                    // The start argument is evaluated while the builder is still empty (0) and the
                    // end after appending the label, so the bold span covers exactly the label; a
                    // 9-character label gives the span 0 to 9.
                    sBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        sBuilder.length,
                        sBuilder.append(getString(R.string.meta_director)).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.vodDirector.text = sBuilder.append(" ").append(item.director)
                    binding.vodDirector.visibility = View.VISIBLE
                }
            }

            // Same rule as the director row: a blank cast string leaves the row unchanged, and the
            // untrimmed value is displayed.
            item.castMembers?.trim { it <= ' ' }?.let { trimmedCast ->
                if (trimmedCast.isNotEmpty()) {
                    val sBuilder = SpannableStringBuilder()
                    sBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        sBuilder.length,
                        sBuilder.append(getString(R.string.meta_actors)).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    binding.vodActors.text = sBuilder.append(" ").append(item.castMembers)
                    binding.vodActors.visibility = View.VISIBLE
                }
            }

            // Unlike director and cast, rating is not trimmed, so a string of only spaces still
            // shows the row.
            if (!item.rating.isNullOrEmpty()) {
                val sBuilder = SpannableStringBuilder()
                sBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    sBuilder.length,
                    sBuilder.append(getString(R.string.meta_imdb_rating)).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.vodRating.text = sBuilder.append(" ").append(item.rating.toString())
                binding.vodRating.visibility = View.VISIBLE
            }

            // Any non-null length is shown, including 0; a length of 120 yields the label, a
            // space, 120, a space and the miutes_suffix string.
            item.length?.let {
                val sBuilder = SpannableStringBuilder()
                sBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    sBuilder.length,
                    sBuilder.append(getString(R.string.meta_duration)).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.vodDuration.text = sBuilder.append(" ")
                    .append(item.length.toString()).append(" ")
                    .append(getString(R.string.miutes_suffix))
                binding.vodDuration.visibility = View.VISIBLE
            }

            if (!item.description.isNullOrEmpty()) {
                val sBuilder = SpannableStringBuilder()
                sBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    sBuilder.length,
                    sBuilder.append(getString(R.string.meta_description)).length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.vodDescription.text = sBuilder.append(" ").append(item.description)
                binding.vodDescription.visibility = View.VISIBLE
            }

            // Only a positive ageRating is shown; 0 or a negative value leaves the row hidden.
            item.ageRating?.let { age ->
                if (age > 0) {
                    val sBuilder = SpannableStringBuilder()
                    sBuilder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        sBuilder.length,
                        sBuilder.append(getString(R.string.meta_age_rating)).length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    binding.vodAgeRating.text =
                        sBuilder.append(" ").append(item.ageRating.toString())
                    binding.vodAgeRating.visibility = View.VISIBLE
                }
            }

            // The blank check uses the trimmed URL, while loadImageFrom receives the untrimmed
            // posterUrl.
            val trimmedPosterUrl = item.posterUrl?.trim { it <= ' ' }
            if (!trimmedPosterUrl.isNullOrEmpty()) {
                binding.vodPosterImage.loadImageFrom(item.posterUrl)
            } else {
                binding.vodPosterImage.visibility = View.GONE
            }
        }

        // The same listener class serves both the play and favorite buttons, told apart by the
        // integer argument 0 or 1.
        binding.vodPlayItem.setOnClickListener(ActivityClickListener(this, 0))

        binding.vodPreviewItem.setOnClickListener(MoviePreviewClickListener(this, 0))

        // The runnable goes to a Handler on the main looper, so it runs on the UI thread 3000 ms
        // after onCreate.
        Handler(mainLooper).postDelayed(DelayedRunnable(this, 7), 3000)

        // observe(this) ties delivery to this activity's lifecycle; only Success changes state,
        // and every other result leaves movie and the icon as they were.
        vodItemUpdateViewModel.updatedVodItem.observe(this) { ds ->
            when (ds) {
                is DataResource.Success -> {
                    movie = ds.body
                    updateFavoriteIcon()
                }
                is DataResource.Error -> {}
                is DataResource.Loading -> {}
                is DataResource.UnknownError -> {}
                else -> {}
            }
        }

        binding.vodAddToUserList.setOnClickListener(ActivityClickListener(this, 1))

        binding.vodMutePreview.setOnClickListener(MoviePreviewClickListener(this, 1))

        // Loaded once here rather than on each toggle, so later code can reuse the same Drawable
        // instances.
        volumeOnIcon = ContextCompat.getDrawable(this, R.drawable.ic_volume_enabled)
        volumeOffIcon = ContextCompat.getDrawable(this, R.drawable.ic_vol_unmute)
    }

    /**
     * Releasing on pause stops the preview from playing in the background and shows the poster
     * again when the user returns.
     */
    override fun onPause() {
        super.onPause()
        releasePreviewPlayer()
    }

    /**
     * The player view and mute button are swapped in only at STATE_READY, so the poster stays
     * visible while the preview loads or buffers.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // The current volume is captured before setting it to 0f, so the preview always
                // starts muted and the earlier level is kept in savedVolume.
                savedVolume = player?.volume ?: 0f
                player?.volume = 0f
                binding.vodPreviewPlayerView.visibility = View.VISIBLE
                binding.vodMutePreview.visibility = View.VISIBLE
                binding.vodPosterImage.visibility = View.GONE
            }

            Player.STATE_IDLE -> {}
            Player.STATE_BUFFERING -> {}
            // When the preview finishes, the player is released and the poster returns, so the
            // preview plays through once.
            Player.STATE_ENDED -> {
                releasePreviewPlayer()
            }
        }
    }

    /**
     * The delegate sees the error first, then the views fall back to the poster; unlike
     * STATE_ENDED the player is not released here, so it stays in the field until onPause.
     */
    override fun onPlayerError(error: PlaybackException) {
        PlayerEventsDelegate.onPlayerError(this, error)
        binding.vodPreviewPlayerView.visibility = View.GONE
        binding.vodMutePreview.visibility = View.GONE
        binding.vodPosterImage.visibility = View.VISIBLE
    }

    /**
     * The icon is redrawn on every resume from whatever movie currently holds, including a value
     * set by the observer while the activity was stopped.
     */
    override fun onResume() {
        super.onResume()

        updateFavoriteIcon()
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        PlayerEventsDelegate.onAudioAttributesChanged(
            this, audioAttributes
        )
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        PlayerEventsDelegate.onAudioSessionIdChanged(
            this, audioSessionId
        )
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        PlayerEventsDelegate.onAvailableCommandsChanged(
            this, availableCommands
        )
    }

    override fun onCastPlayPause(pausing: Boolean, position: Int) {
        // No CastPlayer in this activity
    }

    override fun onCastSessionConnected(castSession: CastSession?) {
        // No CastPlayer in this activity
    }

    override fun onCastSessionDisconnected(castSession: CastSession?) {
        // No CastPlayer in this activity
    }

    override fun onCastSessionResumed(castSession: CastSession?) {
        // No CastPlayer in this activity
    }

    /**
     * ExoPlayer delivers cues through both this CueGroup overload and the deprecated List overload
     * below, and both are forwarded.
     */
    override fun onCues(cues: CueGroup) {
        PlayerEventsDelegate.onCues(this, cues)
    }

    override fun onCues(cues: MutableList<Cue>) {
        PlayerEventsDelegate.onCues(this, cues)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        PlayerEventsDelegate.onDeviceInfoChanged(
            this, deviceInfo
        )
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        PlayerEventsDelegate.onDeviceVolumeChanged(
            this, volume, muted
        )
    }

    /**
     * The player parameter here shadows the activity's player field and is passed on as given.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        PlayerEventsDelegate.onEvents(this, player, events)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        PlayerEventsDelegate.onIsLoadingChanged(
            this, isLoading
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        PlayerEventsDelegate.onIsPlayingChanged(
            this, isPlaying
        )
    }

    /**
     * A deprecated counterpart of onIsLoadingChanged, forwarded separately so the delegate
     * receives both.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        PlayerEventsDelegate.onLoadingChanged(
            this, isLoading
        )
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        PlayerEventsDelegate.onMaxSeekToPreviousPositionChanged(
            this, maxSeekToPreviousPositionMs
        )
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        PlayerEventsDelegate.onMediaItemTransition(
            this, mediaItem, reason
        )
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        PlayerEventsDelegate.onMediaMetadataChanged(
            this, mediaMetadata
        )
    }

    override fun onMetadata(metadata: Metadata) {
        PlayerEventsDelegate.onMetadata(this, metadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        PlayerEventsDelegate.onPlayWhenReadyChanged(
            this, playWhenReady, reason
        )
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        PlayerEventsDelegate.onPlaybackParametersChanged(
            this, playbackParameters
        )
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        PlayerEventsDelegate.onPlaybackSuppressionReasonChanged(
            this, playbackSuppressionReason
        )
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        PlayerEventsDelegate.onPlayerErrorChanged(this, error)
    }

    /**
     * A deprecated combined callback, forwarded alongside onPlayWhenReadyChanged and
     * onPlaybackStateChanged.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        PlayerEventsDelegate.onPlayerStateChanged(
            this, playWhenReady, playbackState
        )
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        PlayerEventsDelegate.onPlaylistMetadataChanged(
            this, mediaMetadata
        )
    }

    /**
     * A deprecated single-argument form, forwarded in addition to the three-argument overload
     * below.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        PlayerEventsDelegate.onPositionDiscontinuity(
            this, reason
        )
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        PlayerEventsDelegate.onPositionDiscontinuity(
            this, oldPosition, newPosition, reason
        )
    }

    override fun onRenderedFirstFrame() {
        PlayerEventsDelegate.onRenderedFirstFrame(this)
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        PlayerEventsDelegate.onRepeatModeChanged(
            this, repeatMode
        )
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        PlayerEventsDelegate.onSeekBackIncrementChanged(
            this, seekBackIncrementMs
        )
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        PlayerEventsDelegate.onSeekForwardIncrementChanged(
            this, seekForwardIncrementMs
        )
    }

    fun onSeekProcessed() {
        PlayerEventsDelegate.onSeekProcessed(this)
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        PlayerEventsDelegate.onShuffleModeEnabledChanged(
            this, shuffleModeEnabled
        )
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        PlayerEventsDelegate.onSkipSilenceEnabledChanged(
            this, skipSilenceEnabled
        )
    }

    /**
     * Reports the size of the surface the player renders to, which can differ from
     * onVideoSizeChanged's video dimensions.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        PlayerEventsDelegate.onSurfaceSizeChanged(
            this, width, height
        )
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int
    ) {
        PlayerEventsDelegate.onTimelineChanged(
            this, timeline, reason
        )
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        PlayerEventsDelegate.onTrackSelectionParametersChanged(
            this, parameters
        )
    }

    override fun onTracksChanged(tracks: Tracks) {
        PlayerEventsDelegate.onTracksChanged(this, tracks)
    }

    /**
     * Forwarded only; the preview's view layout is not adjusted here.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        PlayerEventsDelegate.onVideoSizeChanged(
            this, videoSize
        )
    }

    /**
     * The assignment of 0f in onPlaybackStateChanged also arrives here; savedVolume is not changed
     * by this callback.
     */
    override fun onVolumeChanged(volume: Float) {
        PlayerEventsDelegate.onVolumeChanged(this, volume)
    }
}
