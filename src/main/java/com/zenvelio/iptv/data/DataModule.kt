package com.zenvelio.iptv.data

import com.zenvelio.iptv.BuildConfig
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.push.GetToken
import com.zenvelio.iptv.push.GetTokenFCMImpl
import com.zenvelio.iptv.push.GetTokenHCMImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataModule = module {
    single { Prefs(androidContext()) }
    single { CachedData() }
    single<GetToken> { if (BuildConfig.HCM_SERVICE) GetTokenHCMImpl() else GetTokenFCMImpl() }
}
