/*
 * Declares an enum with a single constant, MOBILE.
 */
package com.zenvelio.iptv.shared.utils

enum class Platform {
    MOBILE,
}
