/*
 * Hook for a renderer playback speed change. Its body is empty, so it never actually throws the
 * declared exception.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererSpeedHelper {
  public static void setPlaybackSpeed(
      Renderer renderer, float currentPlaybackSpeed, float targetPlaybackSpeed)
      throws ExoPlaybackException {}
}
