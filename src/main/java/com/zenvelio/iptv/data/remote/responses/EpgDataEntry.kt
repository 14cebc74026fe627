package com.zenvelio.iptv.data.remote.responses

import com.zenvelio.iptv.data.local.cache.EpgCacheEntry

/**
 * A channel's EPG as the server sends it: programmes by day.
 */
data class EpgDataEntry(
    val epgCacheEntry: EpgCacheEntry,
)
