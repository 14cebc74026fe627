// Stands in for ExoPlayer's cast extension listener (extension-cast, not served here).
package com.google.android.exoplayer2.ext.cast

interface SessionAvailabilityListener {
    fun onCastSessionAvailable()

    fun onCastSessionUnavailable()
}
