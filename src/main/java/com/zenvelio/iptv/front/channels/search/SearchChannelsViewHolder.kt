/*
 * Binds one row of the channel search list. It loads the channel's dark icon, attaches a
 * SearchClickListener built from the adapter callback, the channel and this holder, and shows the
 * playing indicator only on the row whose adapter position equals the given index.
 */
package com.zenvelio.iptv.front.channels.search

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ListItemChannelSimpleBinding
import com.zenvelio.iptv.shared.utils.loadImageFrom

import kotlinx.android.extensions.LayoutContainer

import unnamed.SearchClickListener

class SearchChannelsViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Bound once per holder and reused each time bind runs for a new channel.
     */
    private val binding: ListItemChannelSimpleBinding = ListItemChannelSimpleBinding.bind(containerView)

    companion object {
        const val ITEM_TYPE = 0
    }

    fun bind(
        channel: Channel,
        adapterOnClick: (Channel, Int) -> Unit,
        playingChannelIndex: Int
    ) {
        containerView.tag = containerView

        binding.channelSimpleLogo.loadImageFrom(channel.iconUrlDark)
        binding.channelSimpleLogo.setOnClickListener(
            SearchClickListener(
                adapterOnClick,
                2,
                channel,
                this
            )
        )
        // With playingChannelIndex 3, only the row at adapter position 3 shows the indicator, and
        // every other rebound row hides it.
        binding.channelSimplePlayingIndicator.isVisible = bindingAdapterPosition == playingChannelIndex
    }
}
