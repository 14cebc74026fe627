// Stands in for the Peer5 SDK's playlist check (the SDK is not served here).
package peer5.sentry.hls.playlist

object HlsPlaylistChecker {
    // An HLS playlist is a URL whose path ends in .m3u8.
    fun isPlaylist(url: String) = url.substringBefore('?').endsWith(".m3u8", ignoreCase = true)
}
