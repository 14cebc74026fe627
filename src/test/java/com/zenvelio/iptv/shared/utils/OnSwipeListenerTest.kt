/*
 * Feeds an OnSwipeListener subclass a hand-made touch sequence on a plain View and counts its
 * onClick calls; Koin's global context is stopped after each test.
 */
package com.zenvelio.iptv.shared.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnSwipeListenerTest {
    private val view = View(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTapWithASlightMoveIsOneClick() {
        var clicks = 0
        val listener = object : OnSwipeListener() {
            override fun onClick() {
                clicks++
            }
        }
        // obtain takes down time, event time, action, x, y and meta state. Here the finger drifts
        // 2 px across and 4 px down over 120 ms, which must still count as exactly one click
        // rather than a swipe.
        listener.onTouch(view, MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 50f, 100f, 0))
        listener.onTouch(view, MotionEvent.obtain(1000, 1040, MotionEvent.ACTION_MOVE, 51f, 102f, 0))
        listener.onTouch(view, MotionEvent.obtain(1000, 1080, MotionEvent.ACTION_MOVE, 52f, 104f, 0))
        listener.onTouch(view, MotionEvent.obtain(1000, 1120, MotionEvent.ACTION_UP, 52f, 104f, 0))

        assertEquals(1, clicks)
    }
}
