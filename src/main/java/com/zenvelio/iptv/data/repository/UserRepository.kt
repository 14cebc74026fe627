package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.requests.MtsActivateBillingRequest
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.data.remote.responses.ActiveBillingResponseItem
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.data.remote.responses.PasswordChangeResponse
import com.zenvelio.iptv.data.remote.responses.PaymentPackagesResponseItem
import com.zenvelio.iptv.data.remote.responses.SelfCareResponse
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse

interface UserRepository {
    /**
     * Signs in with the credentials; empty ones with a live sid resume that session. A login the
     * server refuses is an Error with code [LOGIN_REFUSED] and the server's reason.
     */
    suspend fun login(
        username: String?,
        password: String?,
        partnerId: Int? = null,
        deviceId: String? = null,
        sidName: String? = null,
        sid: String? = null,
    ): DataResource<AuthResponse, ResourceError>

    suspend fun logout(): DataResource<Unit, ResourceError>

    suspend fun getAccountInfoFor(appFlavor: AppFlavor): DataResource<AccountInfoResponse, ResourceError>

    suspend fun getSelfCareUrl(): DataResource<SelfCareResponse, ResourceError>

    suspend fun getAdverts(): DataResource<MobAdvertsResponse, ResourceError>

    /** An accepted code answers with the serverErrorCode PROMO_CODE_ACCEPTED. */
    suspend fun activatePromoCode(code: String?): DataResource<ErrorResponse, ResourceError>

    /** smsCode is the code sent by SMS to phone. */
    suspend fun changePassword(phone: String?, smsCode: String?, newPassword: String): DataResource<PasswordChangeResponse, ResourceError>

    suspend fun getCountries(appFlavor: AppFlavor): DataResource<List<Country>, ResourceError>

    /** Sends a code by SMS to phone; the body of an Error tells why not. */
    suspend fun signUp(appFlavor: AppFlavor, phone: String): DataResource<SignUpResponse, SignUpResponse>

    /** Makes the user phone with password once code is the one sent. */
    suspend fun verifySignUp(phone: String?, code: String?, password: String?): DataResource<SignUpResponse, SignUpResponse>

    suspend fun signUpTopChannel(phone: String): DataResource<SignUpTopChannelResponse, ResourceError>

    suspend fun verifySignUpTopChannel(phone: String?, code: String?, password: String?): DataResource<SignUpTopChannelResponse, ResourceError>

    suspend fun acceptSupportCall(): DataResource<Unit, ResourceError>

    /** Sends a code by SMS to phone; login and provider are sent when the caller has them. */
    suspend fun requestOtp(phone: String?, login: String? = null, provider: String? = null): DataResource<BillingServiceResponse, ResourceError>

    suspend fun confirmOtp(phone: String, code: String): DataResource<BillingServiceResponse, ResourceError>

    suspend fun getSubscriptionPackages(): DataResource<List<PaymentPackagesResponseItem>, ResourceError>

    suspend fun activatePrepaid(packageId: Int): DataResource<BillingServiceResponse, ResourceError>

    suspend fun deactivatePrepaid(packageId: Int): DataResource<BillingServiceResponse, ResourceError>

    suspend fun getActiveBillingAccounts(): DataResource<List<ActiveBillingResponseItem>, ResourceError>

    suspend fun activatePostpaid(request: MtsActivateBillingRequest): DataResource<BillingServiceResponse, ResourceError>

    suspend fun deactivatePostpaid(packageId: Int): DataResource<BillingServiceResponse, ResourceError>

    suspend fun deleteFcmToken(token: String): DataResource<Unit, ResourceError>

    /** Registers the token in place of oldToken; the body of a success is the token stored. */
    suspend fun registerHuaweiToken(token: String, oldToken: String): DataResource<String, ResourceError>

    companion object {
        /** The code of a login the server answered and refused; the login screens read it. */
        const val LOGIN_REFUSED = -1
    }
}
