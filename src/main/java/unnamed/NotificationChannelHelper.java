/*
 * Marks a notification channel as a conversation by setting its parent channel id and conversation
 * id in one platform call.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
  public static void setConversationId(
      NotificationChannel channel, String parentChannelId, String conversationId) {
    channel.setConversationId(parentChannelId, conversationId);
  }
}
