/*
 * Static hooks that take an audio sink listener and one event's arguments. Every body is empty, so
 * calling any of them has no effect.
 */
package unnamed;

import com.google.android.exoplayer2.audio.AudioSink;

public final class AudioSinkEvents {
  public static void onWriteError(AudioSink.Listener listener, Exception error) {}

  public static void onSkipSilenceChanged(AudioSink.Listener listener) {}

  public static void onOffloadBufferEmptying(AudioSink.Listener listener) {}

  public static void onUnderrun(AudioSink.Listener listener, long bufferSizeMs) {}
}
