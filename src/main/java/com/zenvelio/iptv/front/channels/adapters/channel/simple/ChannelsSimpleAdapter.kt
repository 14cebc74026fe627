/*
 * Keeps its own copy of the channel list and the index of the playing row, and passes both to each
 * SearchChannelsViewHolder on bind so that the holder can mark that row. updateChannels replaces
 * the list and finds the playing index from a channel by id. updatePosition sets the index
 * directly. Both redraw every row.
 */
package com.zenvelio.iptv.front.channels.adapters.channel.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ListItemChannelSimpleBinding
import com.zenvelio.iptv.front.channels.search.SearchChannelsViewHolder

/**
 * Channel logos beside the full-screen player; activeIndex is the playing row, -1 for none.
 */
class ChannelsSimpleAdapter(
    private val onChannelClick: (Channel, Int) -> Unit
) : RecyclerView.Adapter<SearchChannelsViewHolder>() {

    private val channels = mutableListOf<Channel>()
    var activeIndex: Int = -1

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchChannelsViewHolder =
        SearchChannelsViewHolder(
            ListItemChannelSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )

    override fun onBindViewHolder(holder: SearchChannelsViewHolder, position: Int) {
        holder.bind(channels[position], onChannelClick, activeIndex)
    }

    fun updateChannels(channels: List<Channel>, channel: Channel?) {
        this.channels.clear()
        this.channels.addAll(channels)
        // The index comes from the new list. A channel missing from it, or no channel at all,
        // gives -1, so no row is marked.
        activeIndex = getPositionOf(channel)
        notifyDataSetChanged()
    }

    /** A negative position keeps the playing row and only redraws. */
    fun updatePosition(position: Int) {
        if (position >= 0) activeIndex = position
        notifyDataSetChanged()
    }

    /** Channels are matched by id; -1 when absent. */
    fun getPositionOf(channel: Channel?): Int = channels.indexOfFirst { it.id == channel?.id }

    /**
     * An index outside the list, such as -1, returns null and does not throw.
     */
    fun getChannelAt(index: Int): Channel? = channels.getOrNull(index)
}
