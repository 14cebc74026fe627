/*
 * The rows come from shownChannels, which updateChannels resets to the full list and the filter
 * narrows in place. allChannels keeps the unfiltered set, so an emptied query can restore it. Each
 * bind looks up the channel's programme in the shared map, so a row shows the map's current entry
 * whenever it is rebound.
 */
package com.zenvelio.iptv.front.main.listings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelListingBinding
import com.zenvelio.iptv.front.main.ChannelNameFilter

/**
 * Channel rows of the TV screen with the programme each airs, read from the map the screen shares
 * with the previews. The filter narrows the rows by channel name.
 */
class ChannelListingsAdapter(
    private val epgByChannel: Map<Channel, ChannelEpgProgramme>,
    private val selectionHandler: (Channel, Boolean) -> Unit,
    private val longClickListeners: (Channel) -> Unit,
    private val infoClickListeners: (Channel) -> Unit
) : RecyclerView.Adapter<ChannelListingsViewHolder>(), Filterable {

    private val allChannels = mutableListOf<Channel>()
    /**
     * Handed to the filter by reference, so it must stay the same list object; only its contents
     * change.
     */
    private val shownChannels = mutableListOf<Channel>()

    override fun getItemCount(): Int = shownChannels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelListingsViewHolder =
        ChannelListingsViewHolder(
            ListItemChannelListingBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )

    override fun onBindViewHolder(holder: ChannelListingsViewHolder, position: Int) {
        val channel = shownChannels[position]
        // A channel missing from the map binds with a null programme, which clears the row's texts
        // and hides its progress bar.
        holder.bind(channel, epgByChannel[channel], selectionHandler, longClickListeners, infoClickListeners)
    }

    /** A null list empties the rows. */
    fun updateChannels(channels: List<Channel>?) {
        allChannels.clear()
        // Any active filter is dropped: after this both lists hold every channel.
        allChannels.addAll(channels ?: listOf())
        shownChannels.clear()
        shownChannels.addAll(allChannels)
        notifyDataSetChanged()
    }

    fun setChannels(channels: List<Channel>) = updateChannels(channels)

    fun clear() = updateChannels(null)

    /**
     * Searches only the shown rows, so a channel that is filtered out gives -1, the same value as
     * RecyclerView.NO_POSITION.
     */
    fun getPosition(channel: Channel?): Int = shownChannels.indexOfFirst { it.id == channel?.id }

    /**
     * Each call creates a new filter, and all of them work on the same two lists.
     */
    override fun getFilter(): Filter = ChannelNameFilter(allChannels, shownChannels, this)
}
