package com.zenvelio.iptv.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject

/**
 * Hands Firebase's new tokens and push messages to the push managers. A message's data carries
 * title, description, action_type, channel_id and epg_id, as the loader reads them.
 */
class PushMessagingService : FirebaseMessagingService() {
    private val tokenManager: PushServiceTokenManager by inject()
    private val messageManager: PushServiceMessageManager by inject()

    override fun onNewToken(token: String) {
        tokenManager.handleNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        messageManager.handleNewMessage(
            data["title"] ?: message.notification?.title,
            data["description"] ?: message.notification?.body,
            data["action_type"]?.toIntOrNull() ?: 1,
            data["channel_id"]?.toIntOrNull() ?: -1,
            data["epg_id"]?.toIntOrNull() ?: -1,
            this
        )
    }
}
