// Stands in for the Peer5 SDK's log levels (the SDK is not served here).
package peer5.sentry.core.logging.levels

enum class LogLevel {
    DEFAULT
}
