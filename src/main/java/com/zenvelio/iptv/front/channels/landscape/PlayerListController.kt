/*
 * Drives the player's single data list and swaps its adapter between the channel list and the EPG
 * list. bind keeps the binding and adds the list decoration. Only when a channel is given does it
 * build both adapters, whose clicks go to actionListener as ClickOnChannel or ClickOnProgramme,
 * and show the channel list first. Without that step both adapters stay null and the null-safe
 * methods do nothing. getNextIndex instead throws. onDestroy releases the binding, both adapters
 * and the listener.
 */
package com.zenvelio.iptv.front.channels.landscape

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import com.zenvelio.iptv.front.channels.adapters.channel.simple.ChannelsSimpleAdapter
import com.zenvelio.iptv.front.channels.adapters.epg.simple.EpgSimpleAdapter
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.shared.utils.scrollToSelectedItemAt

class PlayerListController(
    private var actionListener: ((FullScreenAction) -> Unit)?
) : DefaultLifecycleObserver {

    private var layoutBinding: ChannelFullscreenPlayerLayoutBinding? = null
    private var channelAdapter: ChannelsSimpleAdapter? = null
    private var epgAdapter: EpgSimpleAdapter? = null

    fun bind(binding: ChannelFullscreenPlayerLayoutBinding, channel: Channel?) {
        layoutBinding = binding
        // The decoration is added even when channel is null.
        binding.playerDataList.addDecoration()
        if (channel == null) return
        channelAdapter = ChannelsSimpleAdapter { selectedChannel, index ->
            actionListener?.invoke(ClickOnChannel(selectedChannel, index))
        }
        epgAdapter = EpgSimpleAdapter(channel) { selectedChannel, programme ->
            actionListener?.invoke(ClickOnProgramme(programme, selectedChannel))
        }
        binding.playerDataList.adapter = channelAdapter
    }

    /**
     * Steps one place from the channel's position, clamped to 0 going up and to the last index
     * going down. Position 0 going up stays 0. bind must first have been called with a channel.
     */
    fun getNextIndex(channel: Channel?, directionUp: Boolean): Int {
        var position = channelAdapter!!.getPositionOf(channel = channel)
        if (directionUp) {
            position--
            // Subtract
            if (position < 0) position = 0
        } else {
            // Add
            position++
            if (position > channelAdapter!!.itemCount - 1)
                position = channelAdapter!!.itemCount - 1
        }
        return position
    }

    override fun onDestroy(owner: LifecycleOwner) {
        layoutBinding = null
        channelAdapter = null
        epgAdapter = null
        actionListener = null
        super.onDestroy(owner)
    }

    /**
     * Shows the channel list again and scrolls to its active item; -1 is passed when there is no
     * adapter.
     */
    fun setChannelAdapter() {
        val list = layoutBinding?.playerDataList ?: return
        list.adapter = channelAdapter
        list.scrollToSelectedItemAt(channelAdapter?.activeIndex ?: -1)
    }

    /**
     * Refreshes the EPG data without changing which adapter is shown; a null programme leaves the
     * active entry as it was.
     */
    fun setEpgForChannel(
        channel: Channel?,
        programme: ChannelEpgProgramme?,
        epgCacheEntry: EpgCacheEntry?
    ) {
        if (channel == null) return
        epgAdapter?.updateEpgList(epgCacheEntry, channel)
        if (programme == null) return
        epgAdapter?.setActive(programme)
    }

    /**
     * A null programme returns before the adapter swap, so the list keeps showing what it had.
     */
    fun setEpgListWith(programme: ChannelEpgProgramme?) {
        if (programme == null) return
        epgAdapter?.setActive(programme)
        val list = layoutBinding?.playerDataList ?: return
        list.adapter = epgAdapter
        list.scrollToSelectedItemAt(epgAdapter?.activeIndex ?: -1)
    }

    /**
     * A null group clears the channel list by passing an empty list.
     */
    fun updateChannelListWith(channel: Channel?, channelsGroup: ChannelGroup?) {
        channelAdapter?.updateChannels(channelsGroup?.channels ?: listOf(), channel = channel)
    }

    /**
     * A null position is treated as -1. The channel adapter is reattached only when another
     * adapter, such as the EPG one, is showing.
     */
    fun updateChannelOn(position: Int? = -1) {
        channelAdapter?.updatePosition(position ?: -1)
        val binding = layoutBinding
        if (binding?.playerDataList?.adapter != channelAdapter) {
            binding?.playerDataList?.adapter = channelAdapter
        }
        layoutBinding?.playerDataList?.scrollToSelectedItemAt(channelAdapter?.activeIndex ?: -1)
    }

    fun getChannelAt(index: Int): Channel? {
        return channelAdapter?.getChannelAt(index)
    }

    /**
     * Returns -1 when no channel adapter exists.
     */
    fun getIndexFor(channel: Channel?): Int {
        return channelAdapter?.getPositionOf(channel) ?: -1
    }
}
