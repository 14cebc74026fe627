// Stands in for the Peer5 SDK's customer ids and stream resolver (the SDK and its P2P service are
// not served here).
package peer5.sentry

import android.content.Context

class CustomerIds {
    fun getCustomerId(context: Context): String = ""

    // Without the P2P service a playlist resolves to itself, so the stream plays directly.
    fun resolve(playlistUrl: String, token: String): String = playlistUrl

    companion object {
        val instance = CustomerIds()
        val resolver = instance
    }
}
