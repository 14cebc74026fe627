package com.zenvelio.iptv.data

import com.zenvelio.iptv.BuildConfig
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.remote.SessionInterceptor
import com.zenvelio.iptv.push.GetToken
import com.zenvelio.iptv.push.GetTokenFCMImpl
import com.zenvelio.iptv.push.GetTokenHCMImpl
import com.zenvelio.iptv.shared.utils.PassableConstants
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val dataModule = module {
    single { Prefs(androidContext()) }
    single { CachedData() }
    single<GetToken> { if (BuildConfig.HCM_SERVICE) GetTokenHCMImpl() else GetTokenFCMImpl() }

    single { OkHttpClient.Builder().addInterceptor(SessionInterceptor(get())).build() }
    // One Retrofit for each of the server's endpoints.
    single(named("base")) { retrofit(get(), get<PassableConstants>().baseUrl) }
    single(named("epg")) { retrofit(get(), get<PassableConstants>().epgEndpoint) }
    single(named("reg")) { retrofit(get(), get<PassableConstants>().regEndpoint) }
    single(named("push")) { retrofit(get(), get<PassableConstants>().pushEndpoint) }
}

private fun retrofit(client: OkHttpClient, baseUrl: String): Retrofit =
    Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build()
