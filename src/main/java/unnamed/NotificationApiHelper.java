/*
 * Static wrappers over platform calls. They read a MediaFormat colour transfer or a shortcut's
 * locus id, begin an async trace section, and attach bubble metadata to a notification builder.
 */
package unnamed;

import android.app.Notification;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.media.MediaFormat;
import android.os.Trace;

public final class NotificationApiHelper {
  public static int getColorTransfer(MediaFormat format) {
    // Returns -1 when the format has no colour transfer key.
    return format.getInteger(MediaFormat.KEY_COLOR_TRANSFER, /* defaultValue= */ -1);
  }

  public static LocusId getLocusId(ShortcutInfo info) {
    return info.getLocusId();
  }

  public static void beginAsyncSection(int traceCookie, String sectionName) {
    // Must be paired with an end call that uses the same name and cookie.
    Trace.beginAsyncSection(sectionName, traceCookie);
  }

  public static void setBubbleMetadata(
      Notification.Builder builder, Notification.BubbleMetadata data) {
    builder.setBubbleMetadata(data);
  }
}
