package peer5.sentry

import peer5.sentry.core.logging.levels.LogLevel

object ReporterSettings {
    var enabled: Boolean
    var token: String?

    @get:Synchronized
    @set:Synchronized
    var sampleRate: Double
    var userAgent: String
    var segmentsToBypass: Int
    var prefix: String
    var tag: String
    var debug: Boolean

    @get:Synchronized
    @set:Synchronized
    var logLevel: LogLevel
    var count: Int

    /**
     * Starts equal to segmentsToBypass, and tryAcquire only ever lowers it.
     */
    var segmentsLeftToBypass: Int = 2

    /**
     * Bypasses one segment while any remain: with the initial 2, calls return true, true, then false.
     */
    @Synchronized
    fun tryAcquire(): Boolean {
        return if (segmentsLeftToBypass > 0) {
            --segmentsLeftToBypass
            true
        } else {
            false
        }
    }

    init {
        // Initial values
        enabled = false
        token = null
        sampleRate = 0.0
        userAgent = ""
        segmentsLeftToBypass = 2
        segmentsToBypass = 2
        count = 0
        prefix = ""
        debug = false
        logLevel = LogLevel.DEFAULT
        tag = SdkState.tag
    }
}
