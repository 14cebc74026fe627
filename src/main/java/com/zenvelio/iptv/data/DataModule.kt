package com.zenvelio.iptv.data

import com.zenvelio.iptv.BuildConfig
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.remote.PushApi
import com.zenvelio.iptv.data.remote.RegistrationApi
import com.zenvelio.iptv.data.remote.SessionInterceptor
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

private fun retrofit(client: OkHttpClient, baseUrl: String): Retrofit =
    Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build()
