/*
 * Routes touches on one view to a callback that takes an Int and a Boolean. It installs a
 * MultiTapTouchListener built with this detector and the callback. The internal fields hold the
 * state shared with that listener: the first stored event, a tap count, a main-thread handler and
 * system timeouts.
 */
package com.zenvelio.iptv.shared.utils

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import unnamed.MultiTapTouchListener

//use for custom tap and lp
class MultiTapDetector(view: View, callback: (Int, Boolean) -> Unit) {
    internal var firstEvent = Event()
    private var secondEvent = Event()
    internal var tapCount = 0
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Timeouts are system defaults in milliseconds, read once when the detector is created.
     */
    internal val doubleTapTimeout: Long = ViewConfiguration.getDoubleTapTimeout().toLong()
    private val tapTimeout: Long = ViewConfiguration.getTapTimeout().toLong()
    internal val longPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong()
    private val viewConfiguration = ViewConfiguration.get(view.context)

    init {
        // A view holds a single touch listener, so this replaces any listener set earlier.
        view.setOnTouchListener(MultiTapTouchListener(this, callback))
    }

    data class Event(
        var time: Long = 0,
        var x: Float = 0f,
        var y: Float = 0f
    ) {
        fun copyFrom(motionEvent: MotionEvent) {
            time = motionEvent.eventTime
            x = motionEvent.x
            y = motionEvent.y
        }

        fun clear() {
            // Only time is reset and x and y keep their last values, so a cleared event can be
            // told apart only by its time being 0.
            time = 0
        }
    }
}
