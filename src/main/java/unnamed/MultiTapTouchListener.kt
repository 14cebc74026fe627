package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zenvelio.iptv.shared.utils.MultiTapDetector

/**
 * Counts quick taps on the detector's view. callback gets the taps after the first one: (count,
 * false) on every tap, then (count, true) once no tap follows within the double-tap timeout. A
 * single tap therefore reports 0, a double tap 1.
 */
class MultiTapTouchListener(
    private val detector: MultiTapDetector,
    private val callback: (Int, Boolean) -> Unit
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        with(detector) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> firstEvent.copyFrom(event)
                MotionEvent.ACTION_UP -> {
                    // A press held for a long press is not a tap.
                    if (event.eventTime - firstEvent.time >= longPressTimeout) {
                        return true
                    }
                    tapCount++
                    handler.removeCallbacksAndMessages(null)
                    callback(tapCount - 1, false)
                    handler.postDelayed({
                        callback(tapCount - 1, true)
                        tapCount = 0
                    }, doubleTapTimeout)
                }
                else -> {}
            }
        }
        // Every event is consumed, so the view's own click handling never runs.
        return true
    }
}
