/*
 * Declares the suspend operations for movies and TV shows: loading the whole catalog, group items,
 * shows, seasons and episodes, saving watch length, favorite flags and episode changes, and
 * requesting a play URL. Every method returns its value wrapped in a DataResource typed with
 * ResourceError, so callers deal with failure through the result rather than through a separate
 * channel.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.models.vod.shows.TvShowSeason
import com.zenvelio.iptv.data.remote.responses.PlaySuccess

interface VodRepository {
    suspend fun getAllVodData(lang: String): DataResource<MoviesAndShows, ResourceError>
    /**
     * The result pairs the requested group with its items, so the caller gets back which group a
     * list belongs to.
     */
    suspend fun getVodItemsFor(vodGroup: VodGroup): DataResource<Pair<VodGroup, List<VodItem>>, ResourceError>
    suspend fun getVodMovies(withAdult: Boolean): DataResource<List<VodItem>, ResourceError>
    suspend fun getTvShowBy(showId: Int): DataResource<TvShow, ResourceError>
    suspend fun getTvShowSeasonsBy(showId: Int): DataResource<List<TvShowSeason>, ResourceError>
    /**
     * Takes both a season id and a season number and yields a single TvShowSeason rather than a
     * list of episodes.
     */
    suspend fun getTvShowEpisodesBy(
        seasonId: Int,
        seasonNumber: Int
    ): DataResource<TvShowSeason, ResourceError>

    suspend fun updateEpisode(tvShowEpisode: TvShowEpisode): DataResource<TvShowEpisode, ResourceError>
    /**
     * The adult filter is a String here, while getVodMovies takes a Boolean.
     */
    suspend fun getWatchedVodMovieItems(adult: String): DataResource<List<VodItem>, ResourceError>
    /**
     * itemId together with vodType picks the target item, and the result is a VodItem.
     */
    suspend fun updateLength(
        length: Long,
        itemId: Int,
        vodType: VodContentType
    ): DataResource<VodItem, ResourceError>

    suspend fun updateFavorite(
        favorite: Boolean,
        itemId: Int,
        vodType: VodContentType
    ): DataResource<VodItem, ResourceError>

    suspend fun getAllFavorites(): DataResource<List<VodItem>, ResourceError>
    /**
     * forCast is passed through so the returned PlaySuccess can differ for casting.
     */
    suspend fun getPlayUrlWith(
        forCast: Boolean,
        id: Int
    ): DataResource<PlaySuccess, ResourceError>

}
