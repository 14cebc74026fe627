// Stands in for ExoPlayer's cast extension (extension-cast, not served here). A Chromecast is a
// device, so no cast session is ever available: the player offers no commands and stays idle.
package com.google.android.exoplayer2.ext.cast

import android.os.Looper
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.gms.cast.framework.CastContext

class CastPlayer(castContext: CastContext) : SimpleBasePlayer(Looper.getMainLooper()) {

    val isCastSessionAvailable: Boolean
        get() = false

    // With no session ever available there is nothing to tell the listener.
    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {}

    override fun getState(): State = State.Builder().build()
}
