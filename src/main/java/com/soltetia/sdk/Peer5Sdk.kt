package com.soltetia.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlin.jvm.JvmStatic
import peer5.sentry.CustomerIds
import peer5.sentry.Diagnostics
import peer5.sentry.EventReporter
import peer5.sentry.ReporterSettings
import peer5.sentry.SdkState
import peer5.sentry.hls.playlist.HlsPlaylistChecker

/**
 * Main Peer5 SDK API.
 *
 * The API consists of a single static class:
 * - [Peer5Sdk]
 */
object Peer5Sdk {

    /**
     * Disable Peer5 for the initial [numOfSegmentsToBypassFor] number of segments to bypass Peer5 server
     *
     * @param numOfSegmentsToBypassFor the number of segments to bypass.
     */
    @JvmStatic
    fun bypassPeer5ForSegments(numOfSegmentsToBypassFor: Int) {
        // The countdown is refilled to the new maximum at once, so the bypass applies to the next
        // numOfSegmentsToBypassFor segments from this call on.
        ReporterSettings.segmentsToBypass = numOfSegmentsToBypassFor
        ReporterSettings.segmentsLeftToBypass = ReporterSettings.segmentsToBypass
    }

    /**
     * Tries to resolve a playlist URL entered by the user.
     * This method returns the stream url that routes traffic through Peer5.
     *
     * @param playlistUrl An HLS playlist url to verify
     * @return The Peer5 stream url, or the original url (will not use Peer5) if it is not a playlist,
     * Peer5 is not ready yet or resolving it fails.
     *
     * @see isReady
     *
     */
    @JvmStatic
    fun getPeer5StreamUrl(playlistUrl: String) = Diagnostics.captureExceptions("getPeer5StreamUrl error") {
        // A non-playlist URL is returned unchanged and never reaches the resolver. A null result
        // from the capture also falls back to the original URL.
        if (!HlsPlaylistChecker.isPlaylist(playlistUrl)) {
            Diagnostics.logger.debug("URL [$playlistUrl] is not a playlist")
            playlistUrl
        } else {
            // Both SdkState.ready and a token are required. Ready with no token still returns the
            // input URL.
            if (SdkState.ready) {
                val token = ReporterSettings.token
                if (token == null) {
                    Diagnostics.logger.debug("getPeer5StreamUrl called too early, Peer5 is not ready yet")
                    playlistUrl
                } else {
                    // Every resolved playlist refills the bypass countdown from segmentsToBypass and
                    // sets sampleRate to 0.0 before the resolver runs.
                    ReporterSettings.segmentsLeftToBypass = ReporterSettings.segmentsToBypass
                    ReporterSettings.sampleRate = 0.0
                    val result = CustomerIds.resolver.resolve(playlistUrl, token)
                    Diagnostics.logger.info("Accepted playlist Uri $playlistUrl -> $result")
                    result
                }
            } else {
                playlistUrl
            }
        }
    } ?: playlistUrl

    /**
     * Initializes Peer5 SDK.
     *
     * @param context is used to access Android platform APIs.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun init(context: Context) {
        // A failure reading the manifest metadata, missing metadata or a missing key all give null
        // here.
        val autoInitFlag = runCatching {
            val app =
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = app.metaData
            metaData?.get("com.soltetia.AutoInit")?.toString()
        }.getOrNull()

        if (autoInitFlag != "false") {
            // A failure reading the flags counts as not debuggable. Debuggable builds throw; other
            // builds log and return without initialising.
            val isDebug = runCatching { 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE }.getOrElse { false }
            if (isDebug) {
                throw Exception("Peer5Sdk: Peer5Sdk.init was called when auto-init is enabled. no need to call init.")
            } else {
                Diagnostics.logger.debug(
                    "Peer5Sdk: Init was called when auto-init is enabled. no need to call init."
                )
                return
            }
        }

        // A new reporter is made on each call, attached under component "peer5.main", and reports
        // a "manualInit" event with an empty value.
        val bridge = EventReporter()
        bridge.setComponent("peer5.main")
        bridge.attach(context)
        bridge.reportEvent("manualInit", "", null)
    }

    /**
     * Set a custom user agent.
     * Pass an empty string to use the default user agent.
     *
     */
    @JvmStatic
    fun setUserAgent(userAgent: String?) {
        // The parameter type is nullable, so callers from Java get this descriptive exception
        // instead of a generic one.
        if (userAgent == null) {
            throw NullPointerException("userAgent can't be null, to use the default user agent pass an empty string")
        }

        Diagnostics.logger.verbose("Set User Agent to $userAgent")

        // The value is stored as given, including an empty string.
        ReporterSettings.userAgent = userAgent
    }

    /**
     * Check if peer5 p2p functionality is ready.
     * Returns `true` if ready.
     */
    @JvmStatic
    fun isReady() = ReporterSettings.token != null
}
