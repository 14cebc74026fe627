/*
 * Handles its lists the same way as the listings adapter: the full set is in allChannels, and the
 * displayed set is in shownChannels, narrowed by the shared name filter. As long as both adapters
 * get the same channels and query, a position means the same channel in both lists. Each card
 * takes its programme from the shared map and the screen's callback for its buttons.
 */
package com.zenvelio.iptv.front.main.previews

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelPreviewBinding
import com.zenvelio.iptv.front.main.ChannelNameFilter

/**
 * Preview cards of the TV screen, one per channel and in the same order as the listings; the
 * filter narrows them by channel name the same way.
 */
class ChannelPreviewsAdapter(
    private val epgByChannel: Map<Channel, ChannelEpgProgramme>,
    private var callback: Callback?
) : RecyclerView.Adapter<ChannelPreviewViewHolder>(), Filterable {

    interface Callback {
        fun onPlayPreviewClicked(channel: Channel)
        fun showDetailsForPreview(channel: Channel)
    }

    private val allChannels = mutableListOf<Channel>()
    private val shownChannels = mutableListOf<Channel>()

    override fun getItemCount(): Int = shownChannels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelPreviewViewHolder =
        ChannelPreviewViewHolder(
            ListItemChannelPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )

    override fun onBindViewHolder(holder: ChannelPreviewViewHolder, position: Int) {
        val channel = shownChannels[position]
        // The current callback is passed at bind time; after clear it is null, so a card rebound
        // then has buttons that do nothing.
        holder.bind(channel, epgByChannel[channel], callback)
    }

    fun updateChannels(channels: List<Channel>?) {
        allChannels.clear()
        allChannels.addAll(channels ?: listOf())
        shownChannels.clear()
        shownChannels.addAll(allChannels)
        // Redraws every card, and each rebound card drops any attached player, because bind
        // detaches it.
        notifyDataSetChanged()
    }

    /** Empties the cards and lets go of the screen. */
    fun clear() {
        updateChannels(null)
        callback = null
    }

    fun getPosition(channel: Channel?): Int = shownChannels.indexOfFirst { it.id == channel?.id }

    /**
     * Returns null instead of throwing for a position past the end, e.g. one kept from before the
     * list shrank; the scroll helper then plays nothing.
     */
    fun getChannelAt(position: Int): Channel? = shownChannels.getOrNull(position)

    override fun getFilter(): Filter = ChannelNameFilter(allChannels, shownChannels, this)
}
