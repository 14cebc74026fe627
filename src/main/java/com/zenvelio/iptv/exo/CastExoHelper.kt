/*
 * Turns a live channel, a TV show episode or a movie plus a stream URL into an ExoPlayer
 * MediaItem, always with the HLS (M3U8) MIME type. Each builder returns null when its main item or
 * videoUri is null, and fills missing metadata fields with empty strings. Each builder also
 * attaches a tag: a start_time JSON object for channels, the episode id for episodes and the item
 * id for movies. The three methods share no state and can be called in any order.
 */
package com.zenvelio.iptv.exo

import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.shared.utils.cetNowTime

import org.json.JSONObject

object CastExoHelper {

    fun getChannelMediaQueueItem(
        channel: Channel?,
        programme: ChannelEpgProgramme?,
        videoUri: String?
    ): MediaItem? {

        // programme may be null and only decides which metadata is used.
        if (channel != null && videoUri != null) {

            val mediaMetadata = MediaMetadata.Builder()
                .setTitle(channel.name ?: "")
                .apply {
                    // Without a programme the artwork is the channel icon. With one, the subtitle,
                    // description and artwork come from the programme, and the title stays the
                    // channel name.
                    if (programme == null) {
                        setArtworkUri(Uri.parse(channel.iconUrl ?: ""))
                    } else {
                        setSubtitle(programme.title ?: "")
                            .setDescription(programme.desc ?: "")
                            .setArtworkUri(Uri.parse(programme.image ?: ""))

                    }
                }
                .build()

            // Records under start_time the cetNowTime() milliseconds at the moment the item is
            // built, not when playback starts.
            val tag =
                JSONObject(mapOf("start_time" to cetNowTime().millis).toString())
            return MediaItem.Builder()
                .setUri(videoUri)
                .setMediaMetadata(mediaMetadata)
                .setTag(tag)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
        }
        return null
    }

    fun getEpisodeMediaQueueItem(
        tvShow: TvShow?,
        episode: TvShowEpisode?,
        videoUri: String?
    ): MediaItem? {

        // tvShow is optional. Without it the subtitle, description and poster fall back to empty
        // strings and the item is still built.
        return if (episode != null && videoUri != null) {

            val metadata =
                MediaMetadata.Builder()
                    .setTitle(episode.seasonNumber.toString())
                    .setSubtitle(tvShow?.title ?: "")
                    .setDescription(tvShow?.description ?: "")
                    .setTrackNumber(episode.episodeNumber)
                    .setArtworkUri(Uri.parse(tvShow?.smallPosterUrl ?: ""))
                    .build()

            MediaItem.Builder()
                .setUri(videoUri)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .setMediaMetadata(metadata)
                .setTag(episode.episodeId)
                .build()
        } else {
            null
        }
    }

    fun getMovieMediaQueueItem(
        movie: VodItem?,
        videoUri: String?
    ): MediaItem? {
        // Follows the same null rule as the other builders, and the tag is the movie's itemId.
        return if (movie != null && videoUri != null) {
            val metadata =
                MediaMetadata.Builder()
                    .setTitle(movie.title ?: "")
                    .setDescription(movie.description ?: "")
                    .setArtworkUri(Uri.parse(movie.smallPosterUrl ?: ""))
                    .build()


            MediaItem.Builder()
                .setUri(videoUri)
                .setMediaMetadata(metadata)
                .setTag(movie.itemId)
                .setMimeType(MimeTypes.APPLICATION_M3U8)
                .build()
        } else {
            null
        }
    }
}
