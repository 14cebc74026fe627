/*
 * No-op hooks for player notification events: a notification posted, with its id and ongoing flag,
 * or cancelled, with whether the user dismissed it.
 */
package unnamed;

import android.app.Notification;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationListenerEvents {
  public static void onNotificationPosted(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      Notification notification,
      boolean ongoing) {}

  public static void onNotificationCancelled(
      PlayerNotificationManager.NotificationListener listener,
      int notificationId,
      boolean dismissedByUser) {}
}
