/*
 * Builds ExoPlayer players and media sources for streams. HLS URLs, from a play response or a
 * plain string, go through Peer5Sdk when they contain "playkey", then become a Uri wrapped by
 * hlsMediaSource. initializePlayer stores each new player so that setIsMuted acts on the most
 * recent one. Progressive sources are built separately, one with a user agent from the caller and
 * one derived from the provider value.
 */
package com.zenvelio.iptv.data

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.shared.utils.PassableConstants
import com.soltetia.sdk.Peer5Sdk

class DataExoHelper(
    val context: Context,
    val passableConstants: PassableConstants
) {
    /** The player built last; setIsMuted acts on it. */
    private var player: ExoPlayer? = null

    fun getMediaSource(response: PlayChannelSuccess): HlsMediaSource {
        val data = response.playUrlResponse
        val seconds = response.secondsToRequest

        val url = data?.let {
            Log.e("streamUrl", it.streamUrl)
            // When seconds is 0 or less, the URL is left as is. Otherwise the value is appended as
            // an extra query parameter, so "...?id=1" with seconds 30 becomes
            // "...?id=1&seconds=30".
            val fullUrl: String? = if (seconds > 0) it.streamUrl.plus("&seconds=$seconds") else it.streamUrl
            if (fullUrl != null && fullUrl.contains("playkey"))
                Peer5Sdk.getPeer5StreamUrl(fullUrl)
            else fullUrl
        }
        val uri =
            Uri.parse(url)
        return hlsMediaSource(uri)
    }

    fun getStreamMediaSource(streamUrl: String?): HlsMediaSource {
        val url = streamUrl?.let {
            if (it.contains("playkey"))
                Peer5Sdk.getPeer5StreamUrl(it)
            else it
        }
        val uri =
            Uri.parse(url)
        return hlsMediaSource(uri)
    }

    fun hlsMediaSource(uri: Uri): HlsMediaSource {
        val providerName = passableConstants.provider.value

        // The raw provider value is the whole user agent here, unlike progressiveMediaSource,
        // which formats it through Util.getUserAgent.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(providerName)

        // DefaultDataSource routes http(s) URIs to the user-agent factory and also accepts local
        // schemes such as file or asset.
        return HlsMediaSource.Factory(
            DefaultDataSource.Factory(
                context,
                dataSourceFactory
            )
        )
            .setExtractorFactory(
                DefaultHlsExtractorFactory(
                    DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES,
                    /* exposeCea608WhenMissingDeclarations= */ false
                )
            )
            .createMediaSource(MediaItem.fromUri(uri))

    }

    fun initializePlayer(radio: Boolean = false, trackSelector: DefaultTrackSelector? = null): ExoPlayer {
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(if (radio) C.CONTENT_TYPE_MUSIC else C.CONTENT_TYPE_MOVIE)
            .build()

        // A selector passed in by the caller is reused, so the caller can keep changing its
        // parameters later.
        val trackingSelector = trackSelector ?: DefaultTrackSelector(context)

        val exoPlayer = ExoPlayer.Builder(context)
            .setAudioAttributes(audioAttributes, /* handleAudioFocus= */ true)
            .setTrackSelector(trackingSelector)
            .build()

        // Replaces any earlier reference without releasing it, so mute calls no longer reach the
        // older player.
        player = exoPlayer
        return exoPlayer
    }

    /** Mutes or unmutes the player made last by initializePlayer. */
    fun setIsMuted(muted: Boolean) {
        // Does nothing until initializePlayer has run.
        player?.volume = if (muted) 0f else 1f
    }

    fun mp4Source(uri: Uri, appName: String): ProgressiveMediaSource {
        // Only the HTTP factory is used here, so non-HTTP schemes are not routed through
        // DefaultDataSource.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(appName)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }


    fun progressiveMediaSource(uri: Uri): ProgressiveMediaSource {
        val providerName = passableConstants.provider.value
        // Util.getUserAgent combines the provider name with app and ExoPlayer version details.
        val userAgent: String = Util.getUserAgent(context, providerName)

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
        return ProgressiveMediaSource.Factory(
            DefaultDataSource.Factory(
                context,
                dataSourceFactory
            )
        )
            .createMediaSource(MediaItem.fromUri(uri))
    }
}
