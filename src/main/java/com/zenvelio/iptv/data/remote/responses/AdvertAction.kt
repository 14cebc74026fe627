package com.zenvelio.iptv.data.remote.responses

/**
 * Where a tap on an advert leads.
 */
enum class AdvertAction {
    OPEN_TV,
    OPEN_RADIO,
    OPEN_VOD,
    OPEN_SELF_CARE,
}
