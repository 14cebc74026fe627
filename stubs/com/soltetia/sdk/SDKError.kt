// Stands in for the Peer5 SDK's error type (the SDK is not served here).
package com.soltetia.sdk

class SDKError(message: String, cause: Throwable) : Exception(message, cause)
