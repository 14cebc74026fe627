package com.zenvelio.iptv.utils

import android.content.Context
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.vod.VodGroupCategory

/**
 * The shown name of a channel group. The server names its standard groups in English or in the
 * local language; both spellings get the app's own string. Other names are shown as they are.
 */
fun getChannelGroupName(context: Context, name: String?): String = when (name) {
    "Favorite channels", "Omiljeni kanali" -> context.getString(R.string.label_favorite_channels)
    "Foreign channels", "Strani kanali" -> context.getString(R.string.foreign_channels)
    "Domestic channels", "Domaći kanali" -> context.getString(R.string.domestic_channels)
    "Adult channels", "Kanali za odrasle" -> context.getString(R.string.adult_channels)
    else -> name ?: ""
}

/**
 * The shown name of a radio group. The server names the groups by country in the local language;
 * other names are shown as they are.
 */
fun getRadioGroupName(context: Context, name: String?): String = when (name) {
    "Bosna i Hercegovina" -> context.getString(R.string.radio_group_bosnia)
    "Hrvatska" -> context.getString(R.string.radio_group_croatia)
    "Makedonija" -> context.getString(R.string.radio_group_macedonia)
    "Srbija" -> context.getString(R.string.radio_group_serbia)
    "Ostalo" -> context.getString(R.string.radio_group_other)
    else -> name ?: ""
}

/** The title of a video club section; empty for no category. */
fun getVodGroupName(context: Context, category: VodGroupCategory?): String = when (category) {
    VodGroupCategory.DOMESTIC -> context.getString(R.string.vod_group_domestic_movies)
    VodGroupCategory.DOMESTIC_SHOWS -> context.getString(R.string.vod_group_domestic_shows)
    VodGroupCategory.ADULT -> context.getString(R.string.vod_group_adult)
    null -> ""
}
