// The one setting that points the app at the stand-in server instead of the real one.
package com.zenvelio.iptv.stubs

import com.zenvelio.iptv.shared.utils.PassableConstants
import com.zenvelio.iptv.shared.utils.Platform
import com.zenvelio.iptv.shared.utils.Provider
import org.koin.dsl.module

/** A Koin module overriding the app's PassableConstants definition with the server's address. */
fun standInModule(server: StandInServer, provider: Provider = Provider.MTEL) = module {
    single {
        PassableConstants(
            false, server.url, server.url + "epg/", server.url + "reg/", server.url + "push/", server.url + "push/",
            provider = provider, platform = Platform.MOBILE
        )
    }
}
