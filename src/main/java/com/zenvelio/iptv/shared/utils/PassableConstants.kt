/*
 * An immutable bundle of the debug flag, server endpoints, provider and platform, passed as one
 * value.
 */
package com.zenvelio.iptv.shared.utils

class PassableConstants  (
    val debug: Boolean,
    val baseUrl: String,
    val epgEndpoint: String,
    val regEndpoint: String,
    val pushEndpoint: String,
    val configEndpoint: String,
    val provider: Provider,
    val platform: Platform
)
