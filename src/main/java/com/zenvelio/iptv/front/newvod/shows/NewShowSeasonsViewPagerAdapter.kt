/*
 * Feeds a pager with one page per season, and each page holds its own list of episodes. addSeasons
 * appends (season id, season number) pairs. Binding a page shows the episodes cached for that
 * season id, or an empty list while a fetch runs on the activity's lifecycleScope. The fetch calls
 * the repository on the IO dispatcher and stores the result back on the main thread. A failed
 * fetch caches nothing, so the next bind of that season tries again.
 */
package com.zenvelio.iptv.front.newvod.shows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.databinding.FragmentTvSeasonBinding
import com.zenvelio.iptv.front.vod.tvshows.player.adapter.TvShowEpisodeAdapterSimple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

/**
 * One page per season, given as (season id, season number) in tab order. A page lists the
 * season's episodes, fetched the first time it shows; a tap plays the episode.
 */
class NewShowSeasonsViewPagerAdapter(
    private val activity: ShowDetailsActivity
) : RecyclerView.Adapter<NewShowSeasonsViewPagerAdapter.SeasonViewHolder>() {

    /**
     * Each holder builds its episode adapter once, in onCreateViewHolder, and reuses it for
     * whichever season it is bound to later.
     */
    class SeasonViewHolder(val binding: FragmentTvSeasonBinding, val episodeAdapter: TvShowEpisodeAdapterSimple) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This is the season the holder shows at the moment. A fetch that completes compares
         * against it before drawing.
         */
        var seasonId: Int? = null
    }

    private val repository: VodRepository = activity.get()
    private val seasons = mutableListOf<Pair<Int, Int>>()
    /**
     * This cache is keyed by season id and is filled only by successful fetches.
     */
    private val episodesBySeason = mutableMapOf<Int, List<TvShowEpisode>>()

    override fun getItemCount(): Int = seasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val binding = FragmentTvSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val episodeAdapter = TvShowEpisodeAdapterSimple { episode, index -> activity.onEpisodePlay(episode, index) }
        binding.seriesEpisodesList.layoutManager = LinearLayoutManager(parent.context)
        binding.seriesEpisodesList.adapter = episodeAdapter
        return SeasonViewHolder(binding, episodeAdapter)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val (seasonId, seasonNumber) = seasons[position]
        holder.seasonId = seasonId
        val known = episodesBySeason[seasonId]
        // The list is cleared first, so a recycled page does not keep showing the episodes of its
        // previous season.
        holder.episodeAdapter.updateEpisodes(known ?: listOf())
        if (known != null) return
        // Binding the same uncached season twice before the first fetch returns starts two
        // fetches, and the later answer overwrites the cache.
        activity.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { repository.getTvShowEpisodesBy(seasonId, seasonNumber) }
            if (result is DataResource.Success) {
                episodesBySeason[seasonId] = result.body.tvShowEpisodes
                // The page may show another season by the time the episodes arrive.
                if (holder.seasonId == seasonId) holder.episodeAdapter.updateEpisodes(result.body.tvShowEpisodes)
            }
        }
    }

    fun addSeasons(seasons: List<Pair<Int, Int>>) {
        // The seasons are appended, not replaced, so passing the same seasons twice makes
        // duplicate pages.
        this.seasons.addAll(seasons)
        notifyDataSetChanged()
    }
}
