/*
 * Lists the providers, each with a fixed string identifier in value.
 */
package com.zenvelio.iptv.shared.utils

enum class Provider (val value: String) {
    MTEL("go4yu"),
    ARENA("arena"),
    APOLLON("apollon"),
    KLIK("kliktv"),
    MPLAY("mplay"),
}
