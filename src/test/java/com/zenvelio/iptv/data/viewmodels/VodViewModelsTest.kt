/*
 * Drives the video-club view models against the test server for ana. It covers the home screen's
 * groups, movies and shows, one group's items, a show with its seasons and episodes, favourites,
 * watched movies and the play URL. Watched movies are recorded directly through
 * VodRepository.updateLength and read back through WatchedItemsViewModel, with the Prefs adult
 * flag deciding whether adult ones appear.
 */
package com.zenvelio.iptv.data.viewmodels

import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.vod.WatchedItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VodViewModelsTest : ContentTest() {
    /**
     * The domestic regular group, used again for the item, favourite and watched checks.
     */
    private val domestic = VodGroup(VodGroupCategory.DOMESTIC, VodGroupContentType.REGULAR)

    /**
     * Returns the group that was asked for, paired with its items.
     */
    private fun items(group: VodGroup) = body(koin.get<VodGroupViewModel>().apply { getVodDataFor(group) }.groups)

    @Test
    fun homeHasGroupsMoviesAndShowsAndAGroupListsItsItems() {
        signIn()
        val home = body(koin.get<VodGroupsViewModel>().apply { getVodData("en") }.groups)
        // Every category appears once on the home screen, in the order the enum declares them.
        assertEquals(VodGroupCategory.values().toList(), home.groups.map { it.vodGroupCategory })
        assertEquals(listOf(101, 102, 103, 111), home.movies.map { it.vodItem.itemId })
        // The adult movie 111 is listed on home as well, in last place.
        assertEquals(VodGroupCategory.ADULT, home.movies.last().vodGroupCategory)
        assertEquals(listOf(201, 202), home.shows.map { it.vodItem.itemId })

        val (group, movies) = items(domestic)
        assertEquals(domestic, group)
        assertEquals(listOf(101, 102, 103), movies.map { it.itemId })
        // The adult group, asked for with the ADULT content type, holds only 111.
        assertEquals(listOf(111), items(VodGroup(VodGroupCategory.ADULT, VodGroupContentType.ADULT)).second.map { it.itemId })
    }

    @Test
    fun showComesWithItsSeasonsAndTheirEpisodesAndAnUnknownOneIsAnError() {
        signIn()
        val show = body(koin.get<GetTvShowViewModel>().apply { getTvShowBy(201) }.tvShow)
        // seasonsCount agrees with the two seasons listed.
        assertEquals(2, show.seasonsCount)
        assertEquals(listOf(1, 2), show.tvShowSeasons.map { it.seasonNumber })
        assertEquals(listOf(401, 402), show.tvShowSeasons[0].tvShowEpisodes.map { it.episodeId })
        assertEquals(VodContentType.TV_SHOWS, show.vodItem!!.vodContentType)

        val unknown = await(koin.get<GetTvShowViewModel>().apply { getTvShowBy(999) }.tvShow)
        // An unknown show id gives an Error with code 404.
        assertEquals(404, (unknown as DataResource.Error).code)
    }

    @Test
    fun favouritesAndWatchedMoviesAreKeptForTheUser() {
        signIn()
        val movie = items(domestic).second.first()
        // The first domestic movie, 101, comes back marked as favourite and is then the only item
        // in the favourites list.
        val favourite = body(koin.get<VodItemUpdateViewModel>().apply { update(movie) }.updatedVodItem)
        assertTrue(favourite.isFavorite)
        assertEquals(listOf(favourite), body(koin.get<FavoriteVodItemsViewModel>().apply { getFavorites() }.groups))

        runBlocking {
            // The second argument is the item id. 111 is recorded first and 102 second, so 102 is
            // the latest.
            koin.get<VodRepository>().updateLength(300, 111, VodContentType.MOVIES)
            koin.get<VodRepository>().updateLength(120, 102, VodContentType.MOVIES)
        }
        fun watched(category: VodGroupCategory) =
            body(koin.get<WatchedItemsViewModel>().apply { getWatchedMovies(category) }.groups).map { it.itemId }
        // Adult movies are in only when the ADULT category is asked for and adult content is
        // allowed; the latest comes first.
        assertEquals(listOf(102), watched(VodGroupCategory.DOMESTIC))
        koin.get<Prefs>().adultAllowed = true
        // ADULT returns both movies, so that category includes the domestic one too, and 102,
        // recorded last, comes first.
        assertEquals(listOf(102, 111), watched(VodGroupCategory.ADULT))
    }

    @Test
    fun playUrlIsGivenForAnEpisodeAndCarriesTheCastFlag() {
        signIn()
        // true is the cast flag and 401 is the first episode of show 201; the answer carries the
        // flag back.
        val play = body(koin.get<VodPlayUrlViewModel>().apply { requestPlayUrl(true, 401) }.playData)
        assertTrue(play.forCast)
        assertEquals(server.url + "vod/401/index.m3u8", play.currentUrl)
    }
}
