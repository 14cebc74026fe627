/*
 * A stateless object of empty handlers, one per Player.Listener callback, each taking the calling
 * listener as an extra first argument ahead of the event's own arguments. A listener can call
 * PlayerEventsDelegate.onX(this, ...) from an override it does not use. Nothing is read, stored or
 * returned, so these calls can come in any order and any number of times. The listener argument is
 * never touched, which is why the unused-parameter warning is suppressed for the whole object.
 */
package unnamed

import com.google.android.exoplayer2.DeviceInfo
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

/**
 * Player.Listener's default methods, for listeners that forward the events they do not handle.
 * Like those defaults, every method does nothing.
 */
@Suppress("UNUSED_PARAMETER")
object PlayerEventsDelegate {
    fun onAudioAttributesChanged(listener: Player.Listener, audioAttributes: AudioAttributes) {}
    fun onAudioSessionIdChanged(listener: Player.Listener, audioSessionId: Int) {}
    fun onAvailableCommandsChanged(listener: Player.Listener, availableCommands: Player.Commands) {}
    /**
     * The two onCues overloads differ only in their second parameter, a CueGroup or a plain
     * List<Cue>. Kotlin picks one from the argument's static type, and both discard it.
     */
    fun onCues(listener: Player.Listener, cueGroup: CueGroup) {}
    fun onCues(listener: Player.Listener, cues: List<Cue>) {}
    fun onDeviceInfoChanged(listener: Player.Listener, deviceInfo: DeviceInfo) {}
    fun onDeviceVolumeChanged(listener: Player.Listener, volume: Int, muted: Boolean) {}
    /**
     * onEvents gets the player and a batch of events, and forwarding here ignores the whole batch.
     */
    fun onEvents(listener: Player.Listener, player: Player, events: Player.Events) {}
    fun onIsLoadingChanged(listener: Player.Listener, isLoading: Boolean) {}
    fun onIsPlayingChanged(listener: Player.Listener, isPlaying: Boolean) {}
    fun onLoadingChanged(listener: Player.Listener, isLoading: Boolean) {}
    fun onMaxSeekToPreviousPositionChanged(listener: Player.Listener, maxSeekToPreviousPositionMs: Long) {}
    /**
     * mediaItem is nullable, so a caller may forward null as is, and reason stays an unchecked raw
     * Int.
     */
    fun onMediaItemTransition(listener: Player.Listener, mediaItem: MediaItem?, reason: Int) {}
    fun onMediaMetadataChanged(listener: Player.Listener, mediaMetadata: MediaMetadata) {}
    fun onMetadata(listener: Player.Listener, metadata: Metadata) {}
    fun onPlayWhenReadyChanged(listener: Player.Listener, playWhenReady: Boolean, reason: Int) {}
    fun onPlaybackParametersChanged(listener: Player.Listener, playbackParameters: PlaybackParameters) {}
    fun onPlaybackSuppressionReasonChanged(listener: Player.Listener, playbackSuppressionReason: Int) {}
    fun onPlayerError(listener: Player.Listener, error: PlaybackException) {}
    /**
     * Unlike onPlayerError, error is nullable here, so a forwarded null is accepted without a
     * check.
     */
    fun onPlayerErrorChanged(listener: Player.Listener, error: PlaybackException?) {}
    fun onPlayerStateChanged(listener: Player.Listener, playWhenReady: Boolean, playbackState: Int) {}
    fun onPlaylistMetadataChanged(listener: Player.Listener, mediaMetadata: MediaMetadata) {}
    fun onPositionDiscontinuity(listener: Player.Listener, reason: Int) {}
    /**
     * Like onCues, this name has two overloads: the shorter takes only reason, and this one also
     * takes the old and new Player.PositionInfo.
     */
    fun onPositionDiscontinuity(
        listener: Player.Listener,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}
    fun onRenderedFirstFrame(listener: Player.Listener) {}
    fun onRepeatModeChanged(listener: Player.Listener, repeatMode: Int) {}
    fun onSeekBackIncrementChanged(listener: Player.Listener, seekBackIncrementMs: Long) {}
    fun onSeekForwardIncrementChanged(listener: Player.Listener, seekForwardIncrementMs: Long) {}
    fun onSeekProcessed(listener: Player.Listener) {}
    fun onShuffleModeEnabledChanged(listener: Player.Listener, shuffleModeEnabled: Boolean) {}
    fun onSkipSilenceEnabledChanged(listener: Player.Listener, skipSilenceEnabled: Boolean) {}
    fun onSurfaceSizeChanged(listener: Player.Listener, width: Int, height: Int) {}
    fun onTimelineChanged(listener: Player.Listener, timeline: Timeline, reason: Int) {}
    fun onTrackSelectionParametersChanged(listener: Player.Listener, parameters: TrackSelectionParameters) {}
    fun onTracksChanged(listener: Player.Listener, tracks: Tracks) {}
    fun onVideoSizeChanged(listener: Player.Listener, videoSize: VideoSize) {}
    fun onVolumeChanged(listener: Player.Listener, volume: Float) {}
}
