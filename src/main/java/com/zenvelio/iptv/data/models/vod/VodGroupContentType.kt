package com.zenvelio.iptv.data.models.vod

/**
 * The kind of content of a group; a protected kind is shown only when adult content is allowed.
 */
enum class VodGroupContentType(val isProtected: Boolean) {
    REGULAR(false),
    ADULT(true),
}
