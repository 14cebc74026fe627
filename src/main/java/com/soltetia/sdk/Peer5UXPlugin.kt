/*
 * Sends player UX events as JSON through an EventReporter bridge, which is attached to the given
 * context under the component "peer5.provider" when the plugin is constructed. setBufferLength
 * filters incoming lengths and passes only changed ones to reportUXEvent, remembering the last
 * length it reported.
 */
package com.soltetia.sdk

import android.content.Context
import org.json.JSONObject
import peer5.sentry.Diagnostics
import peer5.sentry.EventReporter

open class Peer5UXPlugin(context: Context) {
    /**
     * Returns the name of this Peer5UXPlugin as it is reported with UX events.
     */
    open val name: String
        get() = playerName

    private val playerName: String = "generic"

    private var lastBufferLength = -1
    private var bufferLength = -1

    private val bridge = EventReporter()

    init {
        bridge.setComponent("peer5.provider")
        bridge.attach(context)
    }

    open fun reportUXEvent(event: String, value: String) {
        Diagnostics.captureExceptions("Error reporting UX event") {
            bridge.report(
                "reportUX",
                JSONObject()
                    .put("player", name)
                    .put("event", event)
                    .put("value", value)
                    .toString()
            )
        }
    }

    open fun setBufferLength(bufferLength: Int) {
        if (bufferLength < 0) {
            return
        }

        Diagnostics.captureExceptions("error updating buffer length") {
            // Until a length has been reported, lastBufferLength stays -1, so leading zeros are
            // skipped: the sequence 0, 0, 5 reports only 5.
            if (lastBufferLength == -1 && bufferLength <= 0) {
                return
            }

            this.bufferLength = bufferLength

            // Only changes are sent: 5, 5, 3 reports 5 and then 3.
            if (bufferLength != lastBufferLength) {
                reportUXEvent("bufferLength", this.bufferLength.toString())
                lastBufferLength = this.bufferLength
            }
        }
    }
}
