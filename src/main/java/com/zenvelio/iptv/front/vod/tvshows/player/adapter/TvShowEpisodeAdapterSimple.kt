/*
 * Holds its own copy of one season's episodes and shows one row per episode with its number,
 * marking the row at playingEpisodeIndex. A row click reports the episode and the row's current
 * adapter position to onEpisodeClick. Setting playingEpisodeIndex does not redraw the rows, so the
 * caller must notify the adapter afterwards.
 */
package com.zenvelio.iptv.front.vod.tvshows.player.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.databinding.ListItemEpisodeSimpleBinding

/**
 * Episodes of one season by number; playingEpisodeIndex marks the playing row, -1 for none.
 */
class TvShowEpisodeAdapterSimple(
    private val onEpisodeClick: (TvShowEpisode, Int) -> Unit
) : RecyclerView.Adapter<TvShowEpisodeAdapterSimple.EpisodeViewHolder>() {

    class EpisodeViewHolder(val binding: ListItemEpisodeSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    private val episodes = mutableListOf<TvShowEpisode>()
    var playingEpisodeIndex: Int = -1

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder =
        EpisodeViewHolder(ListItemEpisodeSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episode = episodes[position]
        // Rows show only the episode number, not a title.
        holder.binding.episodeTitle.text = episode.episodeNumber.toString()
        holder.binding.episodePlayingIndicator.visibility =
            if (position == playingEpisodeIndex) View.VISIBLE else View.GONE
        // bindingAdapterPosition is read at click time, so it stays correct after list changes; it
        // is -1 if the row is no longer bound.
        holder.binding.root.setOnClickListener { onEpisodeClick(episode, holder.bindingAdapterPosition) }
    }

    fun updateEpisodes(episodes: List<TvShowEpisode>) {
        // The passed items are copied into the adapter's own list, so later changes to the
        // caller's list are not seen until the next call.
        this.episodes.clear()
        this.episodes.addAll(episodes)
        notifyDataSetChanged()
    }
}
