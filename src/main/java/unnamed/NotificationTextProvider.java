/*
 * Content-text hook for a media description adapter. It ignores both arguments and always returns
 * null, meaning there is no content text.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationTextProvider {
  @Nullable
  public static CharSequence getContentText(
      PlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
    return null;
  }
}
