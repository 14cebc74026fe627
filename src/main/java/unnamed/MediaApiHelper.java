/*
 * Static wrappers around Android platform calls. They read a MediaFormat colour range, end an
 * async trace section, and set a locus id or capture policy on builders.
 */
package unnamed;

import android.app.Notification;
import android.content.LocusId;
import android.media.AudioAttributes;
import android.media.MediaFormat;
import android.os.Trace;

public final class MediaApiHelper {
  public static int getColorRange(MediaFormat format) {
    // Returns -1 when the key is absent, so a missing value is told apart from a real range.
    return format.getInteger(MediaFormat.KEY_COLOR_RANGE, /* defaultValue= */ -1);
  }

  public static void endAsyncSection(int traceCookie, String sectionName) {
    // The arguments are reordered into Trace's order. The cookie must match the one the section
    // began with.
    Trace.endAsyncSection(sectionName, traceCookie);
  }

  public static void setLocusId(Notification.Builder builder, LocusId locusId) {
    builder.setLocusId(locusId);
  }

  public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int allowedCapturePolicy) {
    builder.setAllowedCapturePolicy(allowedCapturePolicy);
  }
}
