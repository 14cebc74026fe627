package peer5.sentry

import peer5.sentry.core.logging.levels.LogLevel

object ReporterSettings {
    var enabled: Boolean
    var token: String?

    @get:Synchronized
    @set:Synchronized
    var sampleRate: Double
    var appVersion: String
    var maxRetries: Int
    var prefix: String
    var tag: String
    var debug: Boolean

    @get:Synchronized
    @set:Synchronized
    var logLevel: LogLevel
    var count: Int

    /**
     * Starts equal to maxRetries, and tryAcquire only ever lowers it.
     */
    var remainingRetries: Int = 2

    /**
     * Uses one retry while any remain: with the initial 2, calls return true, true, then false.
     */
    @Synchronized
    fun tryAcquire(): Boolean {
        return if (remainingRetries > 0) {
            --remainingRetries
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
        appVersion = ""
        remainingRetries = 2
        maxRetries = 2
        count = 0
        prefix = ""
        debug = false
        logLevel = LogLevel.DEFAULT
        tag = SdkState.tag
    }
}
