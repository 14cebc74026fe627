/*
 * Configures the Koin application at startup: logging is turned off, the Android context is bound,
 * and dataModule is loaded together with the given module.
 */
package com.zenvelio.iptv

import android.content.Context
import com.zenvelio.iptv.data.dataModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module

class StartKoinConfig(
    private val context: Context,
    private val module: Module,
) : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        with(app) {
            androidLogger(Level.NONE)
            androidContext(context)
            // Both modules load into one container, so definitions in either module can resolve
            // types declared in the other.
            modules(listOf(dataModule, module))
        }
    }
}
