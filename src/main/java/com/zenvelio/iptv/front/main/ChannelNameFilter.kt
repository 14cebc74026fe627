/*
 * Filters channels by name on the Filter's worker thread, then on the UI thread writes the matches
 * into the list an adapter displays and redraws it. Both lists are the adapter's own, passed by
 * reference.
 */
package com.zenvelio.iptv.front.main

import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel

/** Narrows an adapter's shown channels to those whose name holds the typed text. */
class ChannelNameFilter(
    private val allChannels: List<Channel>,
    private val shownChannels: MutableList<Channel>,
    private val adapter: RecyclerView.Adapter<*>
) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val text = constraint?.toString().orEmpty()
        // Empty text keeps every channel, and a channel without a name never matches non-empty
        // text. The copy keeps the worker thread off the list the UI thread may change meanwhile.
        val matches = allChannels.toList().filter { text.isEmpty() || it.name?.contains(text, ignoreCase = true) == true }
        return FilterResults().apply {
            values = matches
            count = matches.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        shownChannels.clear()
        // If results are missing, every channel is shown again.
        shownChannels.addAll(results?.values as? List<Channel> ?: allChannels)
        adapter.notifyDataSetChanged()
    }
}
