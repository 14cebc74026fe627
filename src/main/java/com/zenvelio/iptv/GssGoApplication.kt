/*
 * Sets up the application process: onCreate starts Koin and then Firebase, and the Prefs
 * dependency is read from Koin only when the configuration changes, to apply the stored locale
 * again. On Android 12 and later, Crashlytics records a foreground service start that the system
 * refuses, and the call returns null instead of throwing.
 */
package com.zenvelio.iptv

import android.app.Application
import android.app.ForegroundServiceStartNotAllowedException
import android.content.ComponentCallbacks2
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import org.koin.android.ext.android.inject

class GssGoApplication : Application() {
    /**
     * This runs during construction, before onCreate and before any layout is inflated.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Koin resolves this lazily on first access, so it works only after KoinStarter.start has run
     * in onCreate.
     */
    private val prefs: Prefs by inject()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        RuntimeLocaleChanger.overrideLocale(this, prefs)
    }

    override fun onCreate() {
        super.onCreate()
        // Koin must start before anything injected is used, including prefs.
        KoinStarter.start(applicationContext)
        FirebaseApp.initializeApp(this)
    }

    override fun onTrimMemory(level: Int) {
        // A collection is requested only at this level, before the default handling runs.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) System.gc()
        super.onTrimMemory(level)
    }

    override fun startForegroundService(service: Intent?): ComponentName? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                super.startForegroundService(service)
            } catch (exception: ForegroundServiceStartNotAllowedException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                null
            }
        } else {
            super.startForegroundService(service)
        }
}
