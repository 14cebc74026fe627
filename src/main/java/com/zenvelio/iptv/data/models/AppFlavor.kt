package com.zenvelio.iptv.data.models

/**
 * The app's flavour; value is the name the server and the messages use.
 */
enum class AppFlavor(val value: String) {
    GO4YU("go4yu"),
}
