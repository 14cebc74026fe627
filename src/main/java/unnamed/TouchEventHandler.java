package unnamed;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public final class TouchEventHandler {
  public static boolean onTouchEvent(
      TouchTracker.Listener listener, MotionEvent event) {
    // Always returns false, so the event is reported as not handled.
    return false;
  }
}
