/*
 * Retrofit calls on the reg instance. Each of the two sign-up routes pairs a start call with a
 * verify call, and only getCountries and signUp send the flavour name.
 */
package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.remote.responses.SignUpResponse
import com.zenvelio.iptv.data.remote.responses.SignUpTopChannelResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-up calls at PassableConstants.regEndpoint. Sign-up sends a code by SMS to the phone;
 * verification with that code makes the user, with the phone as username.
 */
interface RegistrationApi {
    /**
     * flavor goes out as a query parameter.
     */
    @GET("countries")
    suspend fun getCountries(@Query("flavor") flavor: String): Response<List<Country>>

    /**
     * The flavour and phone are sent as form fields in the request body.
     */
    @FormUrlEncoded
    @POST("signup")
    suspend fun signUp(@Field("flavor") flavor: String, @Field("phone") phone: String): Response<SignUpResponse>

    @FormUrlEncoded
    @POST("signup/verify")
    suspend fun verifySignUp(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("password") password: String?,
    ): Response<SignUpResponse>

    /**
     * Unlike signUp, this call takes no flavor.
     */
    @FormUrlEncoded
    @POST("signup/top-channel")
    suspend fun signUpTopChannel(@Field("phone") phone: String): Response<SignUpTopChannelResponse>

    /**
     * Takes the same fields as verifySignUp but is answered with a SignUpTopChannelResponse.
     */
    @FormUrlEncoded
    @POST("signup/top-channel/verify")
    suspend fun verifySignUpTopChannel(
        @Field("phone") phone: String?,
        @Field("code") code: String?,
        @Field("password") password: String?,
    ): Response<SignUpTopChannelResponse>
}
