/*
 * Shows one day's programme list for a single channel and tracks which row is highlighted.
 * updateEpgList looks up the list for a date in an EpgCacheEntry, keeps it only if it belongs to
 * the given channel, and sets activeIndex from the cache's current programme. Each
 * EpgFullViewHolder gets activeIndex, the stored channel and the callback when it is bound.
 * updateProgrammeView can only move the highlight after updateEpgList has stored a channel and
 * filled the programmes.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.full

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import java.util.ArrayList
import java.util.Date

class EpgDetailsAdapter(
        private val callback: EpgFragment.Callback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only updateEpgList assigns this, and only when it accepts a list. While it is null,
     * EpgFullViewHolder.bind returns before filling any row.
     */
    var channel: Channel? = null
    private var programmes: ArrayList<ChannelEpgProgramme> = arrayListOf()
    /**
     * A value of -1 highlights no row. Each holder compares this value with its own
     * bindingAdapterPosition.
     */
    var activeIndex: Int = -1

    override fun getItemCount(): Int = programmes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates EpgFullViewHolder, so in practice this check always
        // passes.
        if (holder is EpgFullViewHolder) holder.bind(activeIndex, this.programmes[position], channel, callback)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_programme, parent, false)
        return EpgFullViewHolder(view)
    }

    fun updateEpgList(currentChannel: Channel?, cache: EpgCacheEntry?, date: Date?) {
        // If any argument is null, the programmes, channel and highlight are all left as they
        // were, and no refresh happens.
        if (currentChannel == null || cache == null || date == null) return
        // The highlight is reset before the list is checked. If the list is then rejected, the old
        // programmes stay on screen with no row highlighted.
        activeIndex = -1
        val list: ArrayList<ChannelEpgProgramme>? = cache[date]
        // The list is accepted only if its first entry's channelName exactly equals the channel's
        // name. For example, a cached day for another channel is ignored.
        if (list != null && !list.isEmpty() && list.first().channelName != null && list.first().channelName.equals(currentChannel.name)) {
            channel = currentChannel
            programmes.clear()
            programmes.addAll(list)
            val currentProgramme = cache.currentProgramme
            for ((index, programme) in programmes.withIndex()) {
                // Programmes are matched by id, and only when the current programme starts today
                // by the device clock. The loop does not stop at a match, so the last matching
                // index wins.
                if (currentProgramme != null && currentProgramme.id == programme.id && DateUtils.isToday(currentProgramme.start!!.time)) activeIndex = index
            }
        }
        // This refresh runs even when the list was rejected.
        notifyDataSetChanged()
    }

    fun updateProgrammeView(newChannel: Channel?, newProgramme: ChannelEpgProgramme?) {
        if (newProgramme == null || newChannel == null) return
        if (channel == null || channel?.id != newChannel.id) return
        // indexOf relies on ChannelEpgProgramme equality. If no match is found, the highlight
        // stays where it was and there is no refresh.
        val index = programmes.indexOf(newProgramme)
        if (index != -1) {
            activeIndex = index
            notifyDataSetChanged()
        }
    }
}
