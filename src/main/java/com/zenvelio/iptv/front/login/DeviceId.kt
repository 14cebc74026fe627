package com.zenvelio.iptv.front.login

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The id the server ties this device's session to; empty where the system has none. */
internal val Context.DEVICE_ID: String
    @SuppressLint("HardwareIds")
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
