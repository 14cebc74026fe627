/*
 * Implements VodRepository by forwarding each request to VodApi through apiCall, and holds no
 * state. Most methods pass their arguments through, sometimes in a different order than the API
 * takes them. Only getVodItemsFor reshapes a success, pairing the items with the group they were
 * asked for.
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
import com.zenvelio.iptv.data.remote.VodApi
import com.zenvelio.iptv.data.remote.apiCall
import com.zenvelio.iptv.data.remote.responses.PlaySuccess

class VodRepositoryImpl(private val vodApi: VodApi) : VodRepository {

    // The home screen leaves adult groups out itself, by the user's setting, so all are asked for.
    override suspend fun getAllVodData(lang: String): DataResource<MoviesAndShows, ResourceError> =
        apiCall { vodApi.getAllVodData(lang, true) }

    // A protected group's items are adult content.
    override suspend fun getVodItemsFor(vodGroup: VodGroup): DataResource<Pair<VodGroup, List<VodItem>>, ResourceError> =
        apiCall { vodApi.getGroupItems(vodGroup.vodGroupCategory, vodGroup.vodGroupContentType?.isProtected == true) }
            .mapSuccess { vodGroup to it }

    /**
     * withAdult is sent unchanged as the adult query flag.
     */
    override suspend fun getVodMovies(withAdult: Boolean): DataResource<List<VodItem>, ResourceError> =
        apiCall { vodApi.getMovies(withAdult) }

    override suspend fun getTvShowBy(showId: Int): DataResource<TvShow, ResourceError> =
        apiCall { vodApi.getTvShow(showId) }

    override suspend fun getTvShowSeasonsBy(showId: Int): DataResource<List<TvShowSeason>, ResourceError> =
        apiCall { vodApi.getTvShowSeasons(showId) }

    /**
     * The episodes come inside the season answer, which is looked up by both season id and number.
     */
    override suspend fun getTvShowEpisodesBy(seasonId: Int, seasonNumber: Int): DataResource<TvShowSeason, ResourceError> =
        apiCall { vodApi.getTvShowSeason(seasonId, seasonNumber) }

    /**
     * The episode's own episodeId fills the path, and the whole episode is the body.
     */
    override suspend fun updateEpisode(tvShowEpisode: TvShowEpisode): DataResource<TvShowEpisode, ResourceError> =
        apiCall { vodApi.updateEpisode(tvShowEpisode.episodeId, tvShowEpisode) }

    /**
     * adult is passed as the string given, not as a Boolean like the other adult flags.
     */
    override suspend fun getWatchedVodMovieItems(adult: String): DataResource<List<VodItem>, ResourceError> =
        apiCall { vodApi.getWatchedMovies(adult) }

    /**
     * Arguments are reordered to the API's type, id and length; length is in seconds.
     */
    override suspend fun updateLength(length: Long, itemId: Int, vodType: VodContentType): DataResource<VodItem, ResourceError> =
        apiCall { vodApi.updateLength(vodType, itemId, length) }

    /**
     * Reordered the same way as updateLength, with the flag last.
     */
    override suspend fun updateFavorite(favorite: Boolean, itemId: Int, vodType: VodContentType): DataResource<VodItem, ResourceError> =
        apiCall { vodApi.updateFavorite(vodType, itemId, favorite) }

    override suspend fun getAllFavorites(): DataResource<List<VodItem>, ResourceError> =
        apiCall { vodApi.getFavorites() }

    /**
     * id and forCast swap places for the API; id is a movie's itemId or an episode's episodeId.
     */
    override suspend fun getPlayUrlWith(forCast: Boolean, id: Int): DataResource<PlaySuccess, ResourceError> =
        apiCall { vodApi.getPlayUrl(id, forCast) }
}
