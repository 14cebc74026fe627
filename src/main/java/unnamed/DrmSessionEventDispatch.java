/*
 * Static hooks matching a listener's DRM session events: session acquired, keys loaded, released,
 * restored or removed, state changed, and session error. Each takes the listener, a window index
 * and a media period id that may be null. The state change and error hooks also take the new state
 * or the exception. Every body is empty, so a call ignores its arguments and returns without
 * throwing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaSource;

public final class DrmSessionEventDispatch {
  public static void dispatchDrmSessionAcquired(
      DrmSessionEventListener listener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchDrmKeysLoaded(
      DrmSessionEventListener listener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

  public static void dispatchDrmSessionReleased(
      DrmSessionEventListener listener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

  /**
   * Deprecated, so callers get a compiler warning. Like the others, it does nothing.
   */
  @Deprecated
  public static void dispatchDrmKeysRestored(
      DrmSessionEventListener listener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}

  /**
   * The state int is not checked against any range here.
   */
  public static void dispatchDrmStateChanged(
      DrmSessionEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      int state) {}

  public static void dispatchDrmSessionError(
      DrmSessionEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      Exception error) {}

  public static void dispatchDrmKeysRemoved(
      DrmSessionEventListener listener, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {}
}
