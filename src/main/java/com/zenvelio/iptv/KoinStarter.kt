/*
 * Starts Koin once per process. It picks a Provider from the app name string and loads the
 * platform-specific definitions next to the shared data module.
 */
package com.zenvelio.iptv

import android.content.Context
import com.zenvelio.iptv.shared.utils.Provider
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import java.util.Locale

object KoinStarter {
    /**
     * The lock and the getOrNull check make repeated or concurrent calls return the running Koin.
     * The provider chosen on a later call is then discarded.
     */
    @Synchronized
    fun start(context: Context): Koin {
        val appName = context.getString(R.string.app_name)
        // Matching ignores case, and the first match wins. A name that matches nothing falls back
        // to MTEL.
        val provider = when {
            appName.lowercase(Locale.ROOT).contains("mplay") -> Provider.MPLAY
            appName.lowercase(Locale.ROOT).contains("arena") -> Provider.ARENA
            appName.lowercase(Locale.ROOT).contains("klik") -> Provider.KLIK
            appName.lowercase(Locale.ROOT).contains("go4yu") -> Provider.MTEL
            else -> Provider.MTEL
        }
        val platformDependentKoinModules = module(moduleDeclaration = ModuleDefinitions(provider))

        return GlobalContext.getOrNull() ?: GlobalContext.startKoin(
            StartKoinConfig(context, platformDependentKoinModules)
        ).koin
    }
}
