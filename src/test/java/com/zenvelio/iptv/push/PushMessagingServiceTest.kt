/*
 * Creates PushMessagingService with Robolectric and hands it one data message twice, reading what
 * the shadow NotificationManager has posted. The first delivery comes before the two notification
 * flags in Prefs are set and posts nothing. The second posts exactly one notification, whose
 * content PendingIntent is read back through its shadow's saved intent.
 */
package com.zenvelio.iptv.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PushMessagingServiceTest : StandInTest() {

    @Test
    fun aChannelPushIsShownOnlyWhenNotificationsWereAskedAndEnabledAndOpensThePlayer() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()
        val push = RemoteMessage.Builder("to")
            .addData("title", "Live match").addData("description", "Now on Sport One")
            .addData("action_type", "2").addData("channel_id", "5").addData("epg_id", "7").build()

        service.onMessageReceived(push)
        assertEquals(0, notifications.allNotifications.size)

        koin.get<Prefs>().apply { askedNotifications = true; notificationsEnabled = true }
        service.onMessageReceived(push)
        val shown = notifications.allNotifications.single()
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ChannelPlayerActivity::class.java.name, opens.component!!.className)
        // The message carried channel_id as the string "5"; the intent must hold it as the Int 5.
        assertEquals(5, opens.getIntExtra("channel_id", -1))
    }
}
