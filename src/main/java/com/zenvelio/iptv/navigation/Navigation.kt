package com.zenvelio.iptv.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object Navigation {
    private const val FULL_SCREEN_PLAYER = "com.zenvelio.iptv.front.channels.ChannelPlayerActivity"
    private const val HOME = "com.zenvelio.iptv.front.home.HomeActivity"

    /** The player for the channel and programme of a push; the screen reads these extras. */
    fun navigatePendingToFullScreenPlayerActivity(channelId: Int, epgId: Int, context: Context): PendingIntent {
        val intent = Intent().setClassName(context, FULL_SCREEN_PLAYER)
            .putExtra("channel_id", channelId)
            .putExtra("epg_id", epgId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun navigatePendingToHomeActivity(context: Context): PendingIntent {
        val intent = Intent().setClassName(context, HOME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
