package com.zenvelio.iptv.front.main.sync

/**
 * Data class to hold scroll position information
 */
data class ScrollData(
    val firstPosition: Int,
    val secondPosition: Int,
    val firstViewVisibilityPercentage: Float,
    val secondViewVisibilityPercentage: Float
)
