package com.zenvelio.iptv.data.models.vod

/**
 * The section of the video club a group fills.
 */
enum class VodGroupCategory {
    DOMESTIC,
    DOMESTIC_SHOWS,
    ADULT,
}
