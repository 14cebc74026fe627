package com.zenvelio.iptv.data.local

import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem

/**
 * Everything the video club home shows: its groups, the movies with the section each belongs to,
 * and the shows.
 */
data class MoviesAndShows(
    val groups: List<VodGroup>,
    val movies: List<Movie>,
    val shows: List<Show>,
) {
    data class Movie(val vodGroupCategory: VodGroupCategory, val vodItem: VodItem)

    data class Show(val vodItem: VodItem)
}
