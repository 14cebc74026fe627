/*
 * Declares the Retrofit calls for sign-in, the account, SMS codes and billing, each suspending and
 * returning the raw Retrofit Response so callers can read the status before the body. Most take
 * form fields, while activatePostpaid posts an object body instead. None of them keeps state, and
 * the repository wraps each one in apiCall.
 */
package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.remote.requests.MtsActivateBillingRequest
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The account, SMS code and billing calls at PassableConstants.baseUrl. A null field is left out.
 */
interface UserApi {
    /** Empty credentials with a live sid resume that session. */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("username") username: String?,
        @Field("password") password: String?,
        @Field("partnerId") partnerId: Int?,
        @Field("deviceId") deviceId: String?,
        @Field("sidName") sidName: String?,
        @Field("sid") sid: String?,
    ): Response<AuthResponse>

    /**
     * Sends no fields, and the answer's body is read as Unit, so only its status matters.
     */
    @POST("logout")
    suspend fun logout(): Response<Unit>

    /**
     * flavor is sent as a query parameter; the repository passes AppFlavor.value.
     */
    @GET("account/info")
    suspend fun getAccountInfo(@Query("flavor") flavor: String): Response<AccountInfoResponse>

    @GET("account/self-care")
    suspend fun getSelfCareUrl(): Response<SelfCareResponse>

    /**
     * As with logout, only the status of the answer carries meaning.
     */
    @POST("account/support-call")
    suspend fun acceptSupportCall(): Response<Unit>

    @GET("adverts")
    suspend fun getAdverts(): Response<MobAdvertsResponse>

    /**
     * A null code leaves the field out; the refusal or acceptance comes back in
     * ErrorResponse.error.
     */
    @FormUrlEncoded
    @POST("promo-code")
    suspend fun activatePromoCode(@Field("code") code: String?): Response<ErrorResponse>

    /**
     * phone and code are the pair sent earlier by SMS; only newPassword is required.
     */
    @FormUrlEncoded
    @POST("password/change")
    suspend fun changePassword(
        @Field("phone") phone: String?,
        @Field("code") smsCode: String?,
        @Field("newPassword") newPassword: String,
    ): Response<PasswordChangeResponse>

    /**
     * Each null argument drops its field, so a call with only phone sends just phone.
     */
    @FormUrlEncoded
    @POST("otp/request")
    suspend fun requestOtp(
        @Field("phone") phone: String?,
        @Field("login") login: String?,
        @Field("provider") provider: String?,
    ): Response<BillingServiceResponse>

    /**
     * Unlike requestOtp, both fields are required here.
     */
    @FormUrlEncoded
    @POST("otp/confirm")
    suspend fun confirmOtp(@Field("phone") phone: String, @Field("code") code: String): Response<BillingServiceResponse>

    @GET("billing/packages")
    suspend fun getSubscriptionPackages(): Response<List<PaymentPackagesResponseItem>>

    @FormUrlEncoded
    @POST("billing/prepaid/activate")
    suspend fun activatePrepaid(@Field("packageId") packageId: Int): Response<BillingServiceResponse>

    @FormUrlEncoded
    @POST("billing/prepaid/deactivate")
    suspend fun deactivatePrepaid(@Field("packageId") packageId: Int): Response<BillingServiceResponse>

    @GET("billing/postpaid/accounts")
    suspend fun getActiveBillingAccounts(): Response<List<ActiveBillingResponseItem>>

    /**
     * This call is not form-encoded: the whole request object, with package, account, OTP and
     * confirmed flag, goes as the body.
     */
    @POST("billing/postpaid/activate")
    suspend fun activatePostpaid(@Body request: MtsActivateBillingRequest): Response<BillingServiceResponse>

    @FormUrlEncoded
    @POST("billing/postpaid/deactivate")
    suspend fun deactivatePostpaid(@Field("packageId") packageId: Int): Response<BillingServiceResponse>
}
