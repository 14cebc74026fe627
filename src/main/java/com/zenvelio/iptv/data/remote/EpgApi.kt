package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The EPG at PassableConstants.epgEndpoint.
 */
interface EpgApi {
    /** The programmes that start on the days from to to (yyyy-MM-dd, CET), in airing order. */
    @GET("channels/{id}")
    suspend fun getEpg(
        @Path("id") channelId: Int,
        @Query("from") from: String,
        @Query("to") to: String
    ): Response<List<ChannelEpgProgramme>>
}
