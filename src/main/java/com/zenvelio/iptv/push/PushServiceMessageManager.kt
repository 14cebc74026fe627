/*
 * Turns an incoming push payload into a system notification, gated by two stored preferences. The
 * action type picks the screen that a tap opens. The notification is built on the app's default
 * channel with the default notification sound and cancels itself when tapped. On Android O and
 * later the channel is created before posting.
 */
package com.zenvelio.iptv.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.navigation.Navigation

class PushServiceMessageManager(private val prefs: Prefs){

    fun handleNewMessage(
        title: String?,
        description: String?,
        actionType: Int,
        channelId: Int,
        epgId: Int,
        context: Context
    ) {

        // Both flags must be true, so a user who has not yet been asked, or who turned
        // notifications off, is shown nothing.
        if (!prefs.notificationsEnabled || !prefs.askedNotifications)
            return

        // Only action type 2 uses channelId and epgId, opening the full-screen player; every other
        // value opens the home screen and ignores them.
        val pendingIntent = if (actionType == 2) {
            Navigation.navigatePendingToFullScreenPlayerActivity(channelId, epgId, context)
        } else {
            Navigation.navigatePendingToHomeActivity(context)
        }

        val notificationChannelId = context.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
            .setGroup(context.getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //todo отборка id для варианта двух или более нотификаций одновременно
        val notificationId = 0
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on every message is allowed: for an existing id Android keeps the
            // channel and the user's settings for it.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    notificationChannelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH
                )
            )
        }

        // With a fixed id of 0, a new message replaces the notification still shown from an
        // earlier one instead of adding a second.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

}
