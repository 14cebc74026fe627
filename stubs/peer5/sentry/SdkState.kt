// Stands in for the Peer5 SDK's state (the SDK is not served here).
package peer5.sentry

object SdkState {
    // The P2P service can't be reached, so the SDK is never ready and streams play directly.
    val ready = false

    val tag = "Peer5"
}
