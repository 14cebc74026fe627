package com.zenvelio.iptv.data.remote

import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The video club at PassableConstants.baseUrl. Adult groups and movies come only when adult is
 * true. A show's VodItem has the show's id as itemId.
 */
interface VodApi {
    @GET("vod")
    suspend fun getAllVodData(@Query("lang") lang: String, @Query("adult") adult: Boolean): Response<MoviesAndShows>

    @GET("vod/groups/{category}")
    suspend fun getGroupItems(
        @Path("category") category: VodGroupCategory,
        @Query("adult") adult: Boolean
    ): Response<List<VodItem>>

    @GET("vod/movies")
    suspend fun getMovies(@Query("adult") adult: Boolean): Response<List<VodItem>>

    @GET("vod/shows/{id}")
    suspend fun getTvShow(@Path("id") showId: Int): Response<TvShow>

    @GET("vod/shows/{id}/seasons")
    suspend fun getTvShowSeasons(@Path("id") showId: Int): Response<List<TvShowSeason>>

    @GET("vod/seasons/{id}")
    suspend fun getTvShowSeason(
        @Path("id") seasonId: Int,
        @Query("seasonNumber") seasonNumber: Int
    ): Response<TvShowSeason>

    /** Answers with the episode as the server has it. */
    @POST("vod/episodes/{id}")
    suspend fun updateEpisode(@Path("id") episodeId: Int, @Body episode: TvShowEpisode): Response<TvShowEpisode>

    /** The movies the user stopped partway through, the latest first. */
    @GET("vod/watched")
    suspend fun getWatchedMovies(@Query("adult") adult: String): Response<List<VodItem>>

    /** Stores how far, in seconds, the user got into the item. */
    @FormUrlEncoded
    @POST("vod/watched/{type}/{id}")
    suspend fun updateLength(
        @Path("type") type: VodContentType,
        @Path("id") itemId: Int,
        @Field("length") length: Long
    ): Response<VodItem>

    @FormUrlEncoded
    @POST("vod/favorites/{type}/{id}")
    suspend fun updateFavorite(
        @Path("type") type: VodContentType,
        @Path("id") itemId: Int,
        @Field("favorite") favorite: Boolean
    ): Response<VodItem>

    @GET("vod/favorites")
    suspend fun getFavorites(): Response<List<VodItem>>

    /** id is a movie's itemId or an episode's episodeId. */
    @GET("vod/play/{id}")
    suspend fun getPlayUrl(@Path("id") id: Int, @Query("forCast") forCast: Boolean): Response<PlaySuccess>
}
