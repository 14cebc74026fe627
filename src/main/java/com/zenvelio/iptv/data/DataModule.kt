/*
 * Builds the Koin graph for the data layer, from stored settings through the network stack up to
 * the view models. One OkHttpClient carrying SessionInterceptor is shared by four Retrofit
 * instances. Each instance is told apart by a named qualifier and aimed at a base URL read from
 * PassableConstants. Each API interface is created from one of them, repositories are built on the
 * APIs, and view models on the repositories. Every single is made on its first get and then reused
 * for the app's life.
 */
package com.zenvelio.iptv.data

import com.zenvelio.iptv.BuildConfig
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.remote.ChannelApi
import com.zenvelio.iptv.data.remote.EpgApi
import com.zenvelio.iptv.data.remote.RadioApi
import com.zenvelio.iptv.data.remote.SessionInterceptor
import com.zenvelio.iptv.data.remote.VodApi
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.repository.ChannelRepositoryImpl
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.repository.VodRepositoryImpl
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.vod.WatchedItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import com.zenvelio.iptv.data.remote.PushApi
import com.zenvelio.iptv.data.remote.RegistrationApi
import com.zenvelio.iptv.data.remote.UserApi
import com.zenvelio.iptv.data.repository.UserRepository
import com.zenvelio.iptv.data.repository.UserRepositoryImpl
import com.zenvelio.iptv.data.viewmodels.CleanupViewModel
import com.zenvelio.iptv.data.viewmodels.user.AccountInfoViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPostpaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivateBillingPrepaidViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActiveBillingAccountViewModel
import com.zenvelio.iptv.data.viewmodels.user.ConfirmOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetCountriesViewModel
import com.zenvelio.iptv.data.viewmodels.user.GetMobAdvertsViewModel
import com.zenvelio.iptv.data.viewmodels.user.LoginViewModel
import com.zenvelio.iptv.data.viewmodels.user.LogoutViewModel
import com.zenvelio.iptv.data.viewmodels.user.PasswordChangeViewModel
import com.zenvelio.iptv.data.viewmodels.user.PostpaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.PrepaidDeactivateBillingServiceViewModel
import com.zenvelio.iptv.data.viewmodels.user.RequestOTPViewModel
import com.zenvelio.iptv.data.viewmodels.user.SelfCareUrlViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.SignUpViewModel
import com.zenvelio.iptv.data.viewmodels.user.SubscriptionPackagesViewModel
import com.zenvelio.iptv.data.viewmodels.user.SupportCallAcceptanceViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpTopChannelViewModel
import com.zenvelio.iptv.data.viewmodels.user.VerifySignUpViewModel
import com.zenvelio.iptv.push.GetToken
import com.zenvelio.iptv.push.GetTokenFCMImpl
import com.zenvelio.iptv.push.GetTokenHCMImpl
import com.zenvelio.iptv.shared.utils.PassableConstants
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each bare get() is matched by the parameter type of the constructor it feeds, so every such type
 * needs one unqualified definition in the graph; when one is absent, resolution fails when that
 * object is first created, not when the module loads.
 */
val dataModule = module {
    single { Prefs(androidContext()) }
    single { CachedData() }
    // BuildConfig.HCM_SERVICE is fixed when the app is built, so a given build only ever hands out
    // one of the two implementations.
    single<GetToken> { if (BuildConfig.HCM_SERVICE) GetTokenHCMImpl() else GetTokenFCMImpl() }

    // All four Retrofit instances take this one client, so SessionInterceptor runs on every call,
    // registration and push included, and they share one connection pool.
    single { OkHttpClient.Builder().addInterceptor(SessionInterceptor(get())).build() }
    // One Retrofit for each of the server's endpoints.
    single(named("base")) { retrofit(get(), get<PassableConstants>().baseUrl) }
    // A Retrofit can only be fetched with its named qualifier, because get<Retrofit>() with no
    // qualifier finds no definition. A URL with a path must end in a slash, or
    // Retrofit.Builder.baseUrl throws, and the relative paths in the API interfaces resolve under
    // it.
    single(named("epg")) { retrofit(get(), get<PassableConstants>().epgEndpoint) }
    single(named("reg")) { retrofit(get(), get<PassableConstants>().regEndpoint) }
    single(named("push")) { retrofit(get(), get<PassableConstants>().pushEndpoint) }

    // Live TV, EPG, radio and the video club.
    single { get<Retrofit>(named("base")).create(ChannelApi::class.java) }
    // Only EpgApi uses the epg instance; channel, radio, video club and user calls all go to the
    // base URL.
    single { get<Retrofit>(named("epg")).create(EpgApi::class.java) }
    single { get<Retrofit>(named("base")).create(RadioApi::class.java) }
    single { get<Retrofit>(named("base")).create(VodApi::class.java) }
    // Repositories are singles, so every view model that asks for one shares the same instance.
    single<ChannelRepository> { ChannelRepositoryImpl(get(), get()) }
    single { RadioRepository(get()) }
    single<VodRepository> { VodRepositoryImpl(get()) }
    single { DataExoHelper(androidContext(), get()) }
    // A viewModel entry makes a fresh instance for each ViewModel owner and keeps it for that
    // owner's life, while the APIs and repositories it takes stay shared.
    viewModel { ChannelGroupsViewModel(get()) }
    viewModel { ChannelEpgViewModel(get()) }
    viewModel { ChannelPlayUrlViewModel(get()) }
    viewModel { ChannelUpdateViewModel(get()) }
    viewModel { ChannelsEpgViewModel(get()) }
    viewModel { RadioGroupsViewModel(get()) }
    viewModel { RadioUpdateViewModel(get()) }
    viewModel { VodGroupsViewModel(get()) }
    viewModel { VodGroupViewModel(get()) }
    viewModel { FavoriteVodItemsViewModel(get()) }
    viewModel { VodItemUpdateViewModel(get()) }
    viewModel { VodPlayUrlViewModel(get()) }
    viewModel { WatchedItemsViewModel(get(), get()) }
    viewModel { GetTvShowViewModel(get()) }
    // RegistrationApi and PushApi are the only interfaces built on the reg and push instances.
    single { get<Retrofit>(named("base")).create(UserApi::class.java) }
    single { get<Retrofit>(named("reg")).create(RegistrationApi::class.java) }
    single { get<Retrofit>(named("push")).create(PushApi::class.java) }
    single<UserRepository> { UserRepositoryImpl(get(), get(), get()) }

    viewModel { CleanupViewModel(get(), get()) }
    viewModel { AccountInfoViewModel(get()) }
    viewModel { ActivateBillingPostpaidViewModel(get()) }
    viewModel { ActivateBillingPrepaidViewModel(get()) }
    viewModel { ActivatePromoCodeViewModel(get()) }
    viewModel { ActiveBillingAccountViewModel(get()) }
    viewModel { ConfirmOTPViewModel(get()) }
    viewModel { GetCountriesViewModel(get()) }
    viewModel { GetMobAdvertsViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { LogoutViewModel(get()) }
    viewModel { PasswordChangeViewModel(get()) }
    viewModel { PostpaidDeactivateBillingServiceViewModel(get()) }
    viewModel { PrepaidDeactivateBillingServiceViewModel(get()) }
    viewModel { RequestOTPViewModel(get()) }
    viewModel { SelfCareUrlViewModel(get()) }
    viewModel { SignUpTopChannelViewModel(get()) }
    viewModel { SignUpViewModel(get()) }
    viewModel { SubscriptionPackagesViewModel(get()) }
    viewModel { SupportCallAcceptanceViewModel(get()) }
    viewModel { VerifySignUpTopChannelViewModel(get()) }
    viewModel { VerifySignUpViewModel(get()) }
}

/**
 * Each Retrofit gets its own GsonConverterFactory with default settings, so JSON keys must match
 * property names. Gson fills a Kotlin class that has no no-argument constructor without running a
 * constructor, so defaults and non-null checks are skipped.
 */
private fun retrofit(client: OkHttpClient, baseUrl: String): Retrofit =
    Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build()
