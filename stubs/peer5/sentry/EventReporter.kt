// Stands in for the Peer5 SDK's event bridge (the SDK and its P2P service are not served here):
// events go nowhere.
package peer5.sentry

import android.content.Context

class EventReporter {
    fun setComponent(component: String) {}

    fun attach(context: Context) {}

    fun reportEvent(name: String, value: String, extra: String?) {}

    fun report(name: String, json: String) {}
}
