/*
 * Keeps the full channel list and a filtered copy, and the rows show the filtered copy. The last
 * search text is stored, so a new list from updateChannels is filtered again with the same text.
 * Each bind passes the playing channel's index within the filtered list to the holder.
 */
package com.zenvelio.iptv.front.channels.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ListItemChannelSimpleBinding

/**
 * Channel logos of one group, narrowed by the typed text; the passed channel is marked as playing.
 */
class SearchChannelsAdapter(
    private val onChannelClick: (Channel, Int) -> Unit
) : RecyclerView.Adapter<SearchChannelsViewHolder>() {

    private val allChannels = mutableListOf<Channel>()
    private val shownChannels = mutableListOf<Channel>()
    private var selectedChannel: Channel? = null
    private var searchText = ""

    override fun getItemCount(): Int = shownChannels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchChannelsViewHolder =
        SearchChannelsViewHolder(
            ListItemChannelSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        )

    override fun onBindViewHolder(holder: SearchChannelsViewHolder, position: Int) {
        // indexOf compares with equals. It gives -1 when the playing channel is null or has been
        // filtered out, so no row is marked.
        holder.bind(shownChannels[position], onChannelClick, shownChannels.indexOf(selectedChannel))
    }

    fun updateChannels(channels: List<Channel>, selectedChannel: Channel?) {
        this.selectedChannel = selectedChannel
        allChannels.clear()
        allChannels.addAll(channels)
        findText(searchText)
    }

    /** Case-insensitive match on the channel name; empty text lists every channel. */
    fun findText(text: String) {
        searchText = text
        shownChannels.clear()
        // A channel without a name is listed only while the text is empty. Example: the text
        // "news" keeps "World NEWS" and drops a channel whose name is null.
        shownChannels.addAll(allChannels.filter { it.name?.contains(text, ignoreCase = true) ?: text.isEmpty() })
        notifyDataSetChanged()
    }
}
