/*
 * Implements UserRepository by forwarding each call to UserApi, RegistrationApi or PushApi through
 * apiCall, and holds no state of its own. Only login reshapes the result: a successful answer
 * without a session becomes an Error that carries the server's message and code. The sign-up calls
 * pass SignUpResponse's class to apiCall, because their error side is typed as SignUpResponse
 * rather than ResourceError.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.PushApi
import com.zenvelio.iptv.data.remote.RegistrationApi
import com.zenvelio.iptv.data.remote.UserApi
import com.zenvelio.iptv.data.remote.apiCall
import com.zenvelio.iptv.data.remote.requests.MtsActivateBillingRequest
import com.zenvelio.iptv.data.remote.responses.AuthResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.data.remote.responses.SignUpResponse

class UserRepositoryImpl(
    private val userApi: UserApi,
    private val registrationApi: RegistrationApi,
    private val pushApi: PushApi,
) : UserRepository {

    override suspend fun login(
        username: String?,
        password: String?,
        partnerId: Int?,
        deviceId: String?,
        sidName: String?,
        sid: String?,
    ): DataResource<AuthResponse, ResourceError> {
        // A Success with no sid and no error comes back unchanged, as do Loading, Error and
        // UnknownError results.
        val resource = apiCall { userApi.login(username, password, partnerId, deviceId, sidName, sid) }
        // An answer without a session is a refusal; one with a session may still carry a notice
        // (another device logged out, package expired) and stays a Success.
        val error = (resource as? DataResource.Success)?.body?.takeIf { it.sid.isNullOrEmpty() }?.error
            ?: return resource
        // Looks the number up among ErrorCode's values: 3 gives PACKAGE_EXPIRED, and a number not
        // listed gives null.
        val code = ErrorCode.values().firstOrNull { it.toValue() == error.messageCode }
        // The message stays as the server sent it; callers tell this refusal from other errors by
        // the LOGIN_REFUSED code.
        return DataResource.Error(ResourceError(error.message, code), UserRepository.LOGIN_REFUSED)
    }

    override suspend fun logout() = apiCall { userApi.logout() }

    /**
     * The flavor goes to the server as AppFlavor.value; getCountries does the same.
     */
    override suspend fun getAccountInfoFor(appFlavor: AppFlavor) = apiCall { userApi.getAccountInfo(appFlavor.value) }

    override suspend fun getSelfCareUrl() = apiCall { userApi.getSelfCareUrl() }

    override suspend fun getAdverts() = apiCall { userApi.getAdverts() }

    override suspend fun activatePromoCode(code: String?) = apiCall { userApi.activatePromoCode(code) }

    override suspend fun changePassword(phone: String?, smsCode: String?, newPassword: String) =
        apiCall { userApi.changePassword(phone, smsCode, newPassword) }

    override suspend fun getCountries(appFlavor: AppFlavor) = apiCall { registrationApi.getCountries(appFlavor.value) }

    /**
     * Given SignUpResponse's class, apiCall returns a result whose error side is SignUpResponse,
     * as the interface declares.
     */
    override suspend fun signUp(appFlavor: AppFlavor, phone: String) =
        apiCall(SignUpResponse::class.java) { registrationApi.signUp(appFlavor.value, phone) }

    override suspend fun verifySignUp(phone: String?, code: String?, password: String?) =
        apiCall(SignUpResponse::class.java) { registrationApi.verifySignUp(phone, code, password) }

    override suspend fun signUpTopChannel(phone: String) = apiCall { registrationApi.signUpTopChannel(phone) }

    override suspend fun verifySignUpTopChannel(phone: String?, code: String?, password: String?) =
        apiCall { registrationApi.verifySignUpTopChannel(phone, code, password) }

    override suspend fun acceptSupportCall() = apiCall { userApi.acceptSupportCall() }

    /**
     * A null login or provider leaves that form field out of the request.
     */
    override suspend fun requestOtp(phone: String?, login: String?, provider: String?) =
        apiCall { userApi.requestOtp(phone, login, provider) }

    override suspend fun confirmOtp(phone: String, code: String) = apiCall { userApi.confirmOtp(phone, code) }

    override suspend fun getSubscriptionPackages() = apiCall { userApi.getSubscriptionPackages() }

    override suspend fun activatePrepaid(packageId: Int) = apiCall { userApi.activatePrepaid(packageId) }

    override suspend fun deactivatePrepaid(packageId: Int) = apiCall { userApi.deactivatePrepaid(packageId) }

    override suspend fun getActiveBillingAccounts() = apiCall { userApi.getActiveBillingAccounts() }

    /**
     * The request object goes on unchanged as the postpaid call's body.
     */
    override suspend fun activatePostpaid(request: MtsActivateBillingRequest) = apiCall { userApi.activatePostpaid(request) }

    override suspend fun deactivatePostpaid(packageId: Int) = apiCall { userApi.deactivatePostpaid(packageId) }

    /**
     * Only the token is sent, through PushApi.
     */
    override suspend fun deleteFcmToken(token: String) = apiCall { pushApi.deleteToken(token) }

    /**
     * Both tokens go to PushApi in this order; the success body is the token the server stored.
     */
    override suspend fun registerHuaweiToken(token: String, oldToken: String) =
        apiCall { pushApi.registerToken(token, oldToken) }
}
