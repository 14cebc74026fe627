package com.zenvelio.iptv.shared.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * The state of the active network.
 */
@Suppress("DEPRECATION")
object AppNetworkInfo {
    fun isInternetAvailable(context: Context): Boolean =
        activeNetwork(context)?.isConnected == true

    /** True when a network is up and it is the mobile (cellular) one. */
    fun isConnectedAndMobileData(context: Context): Boolean =
        activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_MOBILE } == true

    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
}
