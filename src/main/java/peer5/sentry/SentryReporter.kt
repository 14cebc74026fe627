/*
 * Sends at most one SDK error per process to Sentry, gated by a report interval, a sampling rate
 * and an ignore pattern. init must run first: it restores the last report time from shared
 * preferences, starts Sentry with SentryOptionsConfigurer and tags the customer id.
 * reportThrowable applies the cheap gates, then starts a FilterLoader thread whose callback,
 * ErrorReportLambda, applies the filter-driven gates in shouldReport, captures the exception and
 * persists the report time. Breadcrumbs are recorded only between a successful init and the first
 * report.
 */
package peer5.sentry

import android.content.Context
import android.os.ConditionVariable
import android.util.Log
import com.soltetia.sdk.SDKError
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.core.Breadcrumb
import io.sentry.core.Sentry
import io.sentry.core.SentryLevel
import java.lang.ref.WeakReference
import org.json.JSONObject

object SentryReporter {
    /**
     * Set only after init succeeds; until then breadcrumbs and reports are dropped.
     */
    var initialized = false
    val dsnKey = charArrayOf('S', 'E', 'N', 'T', 'R', 'Y', '_', 'K', 'E', 'Y')
    val dsn: String = ("https://" + String(dsnKey) + "@o0000000.ingest.sentry.io/0000000")

    // Sampling rate between 0.0 and 1.0; a report is kept only when a random draw does not exceed it
    var sampling: Double? = null

    // Minimum interval between two reports. By default, once a week.
    var reportIntervalMs: Long = 604800000 // 1 week in milliseconds

    // Miliseconds timestamp of the last time an error was reported, only reporting every reportIntervalMs error
    var lastReportStamp: Long = 0

    // Prevents a second error reported in the process life time
    var reported = false

    var customerId: String = ""
    var ignoredErrorsRegex: Regex? = null

    // Opened once the remote filter has been loaded
    var filterLoaded: ConditionVariable? = null
    /**
     * Held weakly so the reporter does not keep the context alive; preference reads and writes are
     * skipped once it has been collected.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * Restores lastReportStamp so the interval holds across process restarts; with no context or
     * no stored value it stays 0, which lets the first report through.
     */
    private fun loadStampOrNothing() {
        try {
            val context = contextRef?.get()
            if (context != null) {
                val stored = context.getSharedPreferences("p5-err", 0)
                lastReportStamp = stored.getLong("lastReportedErrorStamp", 0)
            }
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Failed loading stored error tracker state " + e.message)
            }
        }
    }

    /**
     * reported is checked again here because reportThrowable checked it before the filter wait.
     * The ignore pattern is matched against the whole stack trace text. With sampling 0.1, a draw
     * of 0.05 reports and 0.5 is skipped; with sampling null every error that is not ignored
     * reports.
     */
    private fun shouldReport(e: SDKError): Boolean {
        if (!reported) {
            val stackTrace = Log.getStackTraceString(e)
            // If we got here, and the error matches the stored ignored errors regex, skip it
            if (ignoredErrorsRegex != null && ignoredErrorsRegex!!.containsMatchIn(stackTrace)) {
                return false
            }
            // If sampling set and this was randomly picked (most of the times), skip it
            if (sampling == null || !(Math.random() > sampling!!)) {
                return true
            }
        }
        return false
    }

    /**
     * Each key is read on its own, so a missing or malformed key leaves its field unchanged; a
     * negative sampling or frequency, such as -1, also keeps the previous value.
     */
    fun applyFilter(json: JSONObject) {
        try {
            val samplingValue = json.getDouble("sampling")
            if (samplingValue >= 0) {
                sampling = samplingValue
            }
        } catch (ignored: Throwable) {
        }
        try {
            val frequency = json.getLong("frequency")
            if (frequency >= 0) {
                reportIntervalMs = frequency
            }
        } catch (ignored: Throwable) {
        }
        try {
            val regex = json.getString("ignoredErrors")
            // An empty pattern becomes ^$, so ignoredErrorsRegex is still non-null, which
            // FilterLoader needs before it runs its callback, while the pattern matches only an
            // empty stack trace.
            ignoredErrorsRegex = Regex(if (regex.length > 0) regex else "^$")
        } catch (ignored: Throwable) {
        }
    }

    /**
     * msg becomes both the log context and the throwable message, the throwable gets an empty
     * stack trace, and errorStack is recorded as a warning breadcrumb. A missing key or a
     * non-string value is caught and only logged.
     */
    fun reportJsonError(errorJson: String) {
        try {
            val json = JSONObject(errorJson)
            val logContext = json.get("msg") as String
            val err = Throwable(json.get("msg") as String)
            err.stackTrace = arrayOfNulls(0)
            addBreadcrumb(json.get("errorStack") as String, "warn")
            reportThrowable(logContext, err)
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Failed parsing error " + e.message)
            }
        }
    }

    fun addBreadcrumbFromJson(jsonStr: String) {
        try {
            val json = JSONObject(jsonStr)
            val message = json.getString("msg")
            val level = json.getString("level")
            addBreadcrumb(message, level)
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Error adding breadcrumb from json " + e.message)
            }
        }
    }

    fun addBreadcrumb(msg: String, level: String) {
        try {
            if (!reported && initialized) {
                val breadcrumb = Breadcrumb()
                // Only "info" and "warn" are mapped; any other level, such as "error", becomes
                // DEBUG.
                val sentryLevel: SentryLevel = when (level) {
                    "info" -> SentryLevel.INFO
                    "warn" -> SentryLevel.WARNING
                    else -> SentryLevel.DEBUG
                }
                breadcrumb.level = sentryLevel
                breadcrumb.message = msg
                Sentry.addBreadcrumb(breadcrumb)
            }
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Error adding breadcrumb " + e.message)
            }
        }
    }

    fun reportThrowable(msg: String, error: Throwable) {
        try {
            // With the default interval of 604800000 ms, a report at time T blocks new reports
            // until T plus one week. A frequency from the filter affects only later calls, since
            // this check runs before the filter loads.
            val timeSinceLastReport = System.currentTimeMillis() - lastReportStamp
            if (reported || !initialized || timeSinceLastReport < reportIntervalMs) {
                if (ReporterSettings.debug) {
                    Log.d("Peer5", "Ignoring error timeSinceLastReport:" + timeSinceLastReport + " initialized:" + initialized + " reportedError:" + reported + " - " + msg)
                }
                return
            }
            // Runs on a new thread because FilterLoader downloads over the network and may block
            // for minutes.
            Thread(FilterLoader(ErrorReportLambda(msg, error))).start()
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Failed reporting error: " + Log.getStackTraceString(e))
            }
        }
    }

    /**
     * contextRef is refreshed on every call, but setup runs only until one attempt succeeds; if a
     * step throws, initialized stays false and a later call retries.
     */
    fun init(context: Context) {
        try {
            contextRef = WeakReference(context)
            if (!initialized) {
                loadStampOrNothing()
                customerId = CustomerIds.instance.getCustomerId(context)
                SentryAndroid.init(context, SentryOptionsConfigurer)
                Sentry.setTag("customerId", customerId)
                initialized = true
            }
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Error initializing sentry " + e.message)
            }
        }
    }

    class ErrorReportLambda(private val msg: String, private val throwable: Throwable) : Function0<Unit> {
        override fun invoke() {
            val e = SDKError(msg, throwable)
            if (shouldReport(e)) {
                reported = true
                Sentry.captureException(e)
                // Stored under the same key that loadStampOrNothing reads; apply() writes it
                // asynchronously.
                lastReportStamp = System.currentTimeMillis()
                try {
                    val context = contextRef?.get()
                    if (context != null) {
                        val stored = context.getSharedPreferences("p5-err", 0)
                        stored.edit().putLong("lastReportedErrorStamp", lastReportStamp).apply()
                    }
                } catch (error: Throwable) {
                    if (ReporterSettings.debug) {
                        Log.d("Peer5", "Failed loading stored error tracker state " + error.message)
                    }
                }
                if (ReporterSettings.debug) {
                    Log.d("Peer5", "Sent exception to Sentry: ${e.message}")
                }
            } else if (ReporterSettings.debug) {
                Log.d("Peer5", "Skipping error due to filter/sampling/frequency '$msg'")
            }
        }

    }

    /**
     * With ANR detection, the uncaught exception handler and NDK capture turned off, crashes are
     * not reported automatically, only explicit captureException calls.
     */
    object SentryOptionsConfigurer : Sentry.OptionsConfiguration<SentryAndroidOptions> {
        override fun configure(options: SentryAndroidOptions) {
            options.isAnrEnabled = false
            options.release = "com.soltetia.sdk.release@3.0.17"
            options.environment = "release"
            options.isEnableUncaughtExceptionHandler = false
            options.isEnableNdk = false
            options.dsn = dsn
        }
    }
}
