/*
 * Downloads the remote error filter once per process and runs a callback after it has been
 * applied. The first thread to find SentryReporter.filterLoaded null installs a ConditionVariable
 * and downloads the global filter, then a customer-specific one when customerId is set, passing
 * each to SentryReporter.applyFilter. A thread that finds the variable already set does not
 * download; it waits for the first thread to open it and then runs its own callback.
 */
package peer5.sentry

import android.os.ConditionVariable
import android.util.Log
import java.net.URL
import org.json.JSONObject

class FilterLoader(private val callback: Function0<Unit>) : Runnable {
    override fun run() {
        var filterLoaded: ConditionVariable? = null
        try {
            // Checked and set in one step, so only the first caller downloads.
            synchronized(SentryReporter) {
                filterLoaded = SentryReporter.filterLoaded
                if (filterLoaded == null) SentryReporter.filterLoaded = ConditionVariable()
            }
            if (filterLoaded != null) {
                // Waits up to 300000 ms, five minutes, for the downloading thread; on timeout this
                // callback is dropped.
                if (filterLoaded!!.block(300000L)) {
                    callback()
                }
                return
            }
            // Three download attempts with a 60 second sleep after each failure; after the third
            // failure the loop returns without opening filterLoaded or calling the callback.
            var attempts = 3
            while (true) {
                if (attempts <= 0) {
                    return
                }
                var hasCustomer: Boolean
                --attempts
                try {
                    val url = URL("https://sdk.soltetia.com/assets/android-filter.json")
                    val filterJson = url.readText(Charsets.UTF_8)
                    if (ReporterSettings.debug) {
                        Log.d("Peer5", "Loaded global filter JSON $filterJson")
                    }
                    SentryReporter.applyFilter(JSONObject(filterJson))
                    hasCustomer = SentryReporter.customerId.length > 0
                } catch (e: Throwable) {
                    if (ReporterSettings.debug) {
                        Log.d("Peer5", "Error fetching filter (retries " + attempts + "): " + Log.getStackTraceString(e))
                    }
                    Thread.sleep(60000)
                    continue
                }
                // Applied after the global filter, so its keys override the global values and keys
                // absent from it keep them; a failed download here is ignored.
                if (hasCustomer) {
                    try {
                        val url = URL("https://sdk.soltetia.com/assets/android-filter_" + SentryReporter.customerId + ".json")
                        val filterJson = url.readText(Charsets.UTF_8)
                        if (ReporterSettings.debug) {
                            Log.d("Peer5", "Loaded customer filter JSON $filterJson")
                        }
                        SentryReporter.applyFilter(JSONObject(filterJson))
                    } catch (ignored: Throwable) {
                    }
                }
                // applyFilter sets ignoredErrorsRegex only from an ignoredErrors key, so when
                // neither file has one, filterLoaded stays closed and the callback is skipped.
                if (SentryReporter.ignoredErrorsRegex != null) {
                    filterLoaded = SentryReporter.filterLoaded
                    filterLoaded!!.open()
                    callback()
                } else if (ReporterSettings.debug) {
                    Log.d("Peer5", "Skipping callback, serverIgnoreRegex is empty after loading")
                }
                return
            }
        } catch (e: Throwable) {
            if (ReporterSettings.debug) {
                Log.d("Peer5", "Error loading filter: " + Log.getStackTraceString(e))
            }
            // Clearing the shared variable lets a later run start a fresh download.
            SentryReporter.filterLoaded = null
        }

    }
}
