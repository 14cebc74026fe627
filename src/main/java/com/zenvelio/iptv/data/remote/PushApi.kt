package com.zenvelio.iptv.data.remote

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The push token calls at PassableConstants.pushEndpoint.
 */
interface PushApi {
    /** Stores token in place of oldToken and answers with the token stored. */
    @FormUrlEncoded
    @POST("tokens")
    suspend fun registerToken(@Field("token") token: String, @Field("oldToken") oldToken: String): Response<String>

    @DELETE("tokens/{token}")
    suspend fun deleteToken(@Path("token") token: String): Response<Unit>
}
