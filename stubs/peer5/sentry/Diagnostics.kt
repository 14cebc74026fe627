// Stands in for the Peer5 SDK's diagnostics (the SDK is not served here): logs to logcat.
package peer5.sentry

import android.util.Log

object Diagnostics {
    object Logger {
        fun verbose(message: String) {
            Log.v("Peer5", message)
        }

        fun debug(message: String) {
            Log.d("Peer5", message)
        }

        fun info(message: String) {
            Log.i("Peer5", message)
        }
    }

    val logger = Logger

    // Inline, since callers return from their own function inside the block. A failure is logged
    // and gives null.
    inline fun <T> captureExceptions(message: String, block: () -> T): T? =
        try {
            block()
        } catch (e: Exception) {
            Log.e("Peer5", message, e)
            null
        }
}
