package com.zenvelio.iptv.front.channels.adapters.channel.full

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelFullBinding

/**
 * Channels of one group with the programme each is airing, read by channel id from the map the
 * fragment fills. The search text narrows the rows; activeIndex is the selected row, -1 for none.
 */
class ChannelDetailsAdapter(
    private val programmes: MutableMap<Int, ChannelEpgProgramme>,
    private val onChannelClick: (Channel, Int, Boolean) -> Unit,
    private val onFavoriteClick: (Channel, Int) -> Unit
) : RecyclerView.Adapter<ChannelFullViewHolder>() {

    private val allChannels = mutableListOf<Channel>()
    private val shownChannels = mutableListOf<Channel>()
    private var selectedChannel: Channel? = null
    private var searchString: String? = null
    var activeIndex: Int = -1

    override fun getItemCount(): Int = shownChannels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelFullViewHolder =
        ChannelFullViewHolder(
            ListItemChannelFullBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )

    override fun onBindViewHolder(holder: ChannelFullViewHolder, position: Int) {
        val channel = shownChannels[position]
        holder.bind(channel, programmes[channel.id], position == activeIndex, onChannelClick, onFavoriteClick)
    }

    fun update(newChannels: List<Channel>?, newSelectedChannel: Channel?, newSearchString: String?) {
        allChannels.clear()
        allChannels.addAll(newChannels ?: listOf())
        selectedChannel = newSelectedChannel
        searchFor(newSearchString)
    }

    fun updateChannels(channels: List<Channel>?, currentChannel: Channel?, searchTerm: String?) =
        update(channels, currentChannel, searchTerm)

    /** Case-insensitive match on the channel name; null or empty shows every channel. */
    fun searchFor(searchString: String?) {
        this.searchString = searchString
        shownChannels.clear()
        shownChannels.addAll(
            if (searchString.isNullOrEmpty()) allChannels
            else allChannels.filter { it.name?.contains(searchString, ignoreCase = true) == true }
        )
        activeIndex = getPosition(selectedChannel)
        notifyDataSetChanged()
    }

    fun updatePosition(position: Int) {
        activeIndex = position
        shownChannels.getOrNull(position)?.let { selectedChannel = it }
        notifyDataSetChanged()
    }

    /** Channels are matched by id among the shown rows; -1 when absent. */
    fun getPosition(channel: Channel?): Int = shownChannels.indexOfFirst { it.id == channel?.id }
}
