package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.models.radio.RadioGroup
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Radio at PassableConstants.baseUrl. The user's favourite stations come first, as a group of
 * their own, when there are any.
 */
interface RadioApi {
    @GET("radios")
    suspend fun getRadioGroups(): Response<List<RadioGroup>>

    /** Turns the station's favourite flag over; answers with the groups as getRadioGroups does. */
    @FormUrlEncoded
    @POST("radios/favorite")
    suspend fun toggleFavorite(@Field("name") name: String): Response<List<RadioGroup>>
}
