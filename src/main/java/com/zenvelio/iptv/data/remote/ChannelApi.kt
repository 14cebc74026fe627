package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Live TV at PassableConstants.baseUrl. Adult groups come only when adult is true.
 */
interface ChannelApi {
    @GET("channels/groups")
    suspend fun getChannelGroups(
        @Query("adult") adult: Boolean,
        @Query("type") type: Int,
        @Query("version") version: Int
    ): Response<List<ChannelGroup>>

    /** offset is how many seconds behind live to play; 0 plays live. */
    @GET("channels/{id}/play")
    suspend fun getPlayUrl(@Path("id") channelId: Int, @Query("offset") offset: Long): Response<PlayChannelSuccess>

    /** Answers with the groups as getChannelGroups does, the channel's new flag in them. */
    @FormUrlEncoded
    @POST("channels/{id}/favorite")
    suspend fun updateFavorite(
        @Path("id") channelId: Int,
        @Field("favorite") favorite: Boolean,
        @Query("adult") adult: Boolean
    ): Response<List<ChannelGroup>>
}
