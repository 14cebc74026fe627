/*
 * Turns a view's touch events into vertical swipe and click callbacks that subclasses override.
 * ACTION_DOWN stores the finger's Y. ACTION_UP compares the release Y with it and calls
 * onSwipeBottom, onSwipeTop, or performClick followed by onClick. Every event arriving within 250
 * ms of the last click is consumed without further handling.
 */
package com.zenvelio.iptv.shared.utils

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

open class OnSwipeListener : View.OnTouchListener {
    private var lastClickTime: Long = 0
    private var downY = 0f
    private var upY = 0f
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == null || event == null) return false
        // eventTime is in milliseconds, so a quick second tap after a click is swallowed here.
        if (abs(lastClickTime - event.eventTime) < 250) return true
        if (event.y.isNaN()) return false
        var y = 0
        try {
            y = event.y.roundToInt()
        } catch (e: Exception) {
            // Falls back to 0 when rounding fails
        }
        if (event.x.isNaN()) return false
        var x = 0
        try {
            x = event.x.roundToInt()
        } catch (e: Exception) {
            // Falls back to 0 when rounding fails
        }
        var hy = y
        var hx = x
        if (event.historySize > 0) {
            try {
                hy = event.getHistoricalY(0).roundToInt()
            } catch (e: Exception) {
                hy = 0
            }
        }
        if (event.historySize > 0) {
            try {
                hx = event.getHistoricalX(0).roundToInt()
            } catch (e: Exception) {
                hx = 0
            }
        }

        when {
            // Only the down Y is stored.
            event.action == MotionEvent.ACTION_DOWN -> {
                downY = event.y
            }
            event.action == MotionEvent.ACTION_UP -> {
                upY = event.y
                // Travel over 150 pixels is a swipe: down at 100 and up at 300 gives 200, and
                // since Y grows downward that calls onSwipeBottom; up at 200 gives 100 and counts
                // as a click.
                if (abs(upY - downY) > 150) {
                    if (upY > downY) {
                        onSwipeBottom()
                    } else {
                        onSwipeTop()
                    }
                } else {
                    v.performClick()
                    onClick()
                    // Only clicks set lastClickTime, so swipes never start the 250 ms lockout.
                    lastClickTime = event.eventTime
                }
            }
            event.action == MotionEvent.ACTION_UP && abs(x - hx) < 3 && abs(y - hy) < 3 -> {
                if (lastClickTime > event.downTime) return true
                onClick()
                lastClickTime = event.eventTime
                return true
            }
            // Moves and other actions are part of a gesture, not clicks.
            else -> {
            }
        }
        return true
    }
    open fun onSwipeBottom() {}
    open fun onSwipeTop() {}
    open fun onClick() {}

    companion object
}
