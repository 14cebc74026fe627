/*
 * Flattens every date in an EpgCacheEntry into one mixed list: a Date header followed by that
 * date's programmes. getItemViewType marks each position as a header or a programme.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the item to match.
 * activeIndex points into this mixed list, so header rows are counted in it.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.simple

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import java.util.ArrayList
import java.util.Date

class EpgSimpleAdapter(
        var channel: Channel,
    private val callback: (Channel, ChannelEpgProgramme) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Date headers and ChannelEpgProgramme rows in the order the cache iterates them.
     */
    private var items: ArrayList<Any> = arrayListOf()
    var activeIndex: Int = -1

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EpgSimpleViewHolder) {
            // This cast holds because only non-Date items get view type 2, and type 2 is what
            // creates EpgSimpleViewHolder.
            val item = items[position] as ChannelEpgProgramme
            holder.bind(item, channel, callback, activeIndex)
        }
        if (holder is EpgSimpleDateViewHolder) {
            val item = items[position] as? Date
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 produces a programme row.
        if (viewType == 1) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_programme_date, parent, false)
            return EpgSimpleDateViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.list_item_programme_simple, parent, false)
            return EpgSimpleViewHolder(view)
        }
    }

    /**
     * Compares with ==, and the last match wins. If nothing matches, activeIndex keeps its old
     * value, but the list is still refreshed.
     */
    fun setActive(programme: ChannelEpgProgramme) {
        for ((index, item) in items.withIndex()) {
            if (item is ChannelEpgProgramme && item == programme) {
                activeIndex = index
            }
        }
        notifyDataSetChanged()
    }

    // 1: date header, 2: programme row
    override fun getItemViewType(position: Int): Int {
        if (items[position] is Date) return 1
        return 2
    }

    fun updateEpgList(cache: EpgCacheEntry?, selectedChannel: Channel) {
        // A null cache leaves the channel, items and highlight unchanged.
        if (cache == null) return
        channel = selectedChannel
        items.clear()
        activeIndex = -1
        if (!cache.isEmpty()) {
            // For example, two dates with 3 and 4 programmes give 9 items, with headers at
            // positions 0 and 4.
            for (entry in cache) {
                items.add(entry.key)
                items.addAll(entry.value)
            }
            val currentProgramme = cache.currentProgramme
            for ((index, epgEntry) in items.withIndex()) {
                // Matching here uses contentId, not id, and requires the current programme to
                // start today. The last matching index wins.
                if (epgEntry is ChannelEpgProgramme && currentProgramme != null && currentProgramme.contentId == epgEntry.contentId && DateUtils.isToday(currentProgramme.start!!.time)) activeIndex = index
            }
        }
        notifyDataSetChanged()
    }
}
