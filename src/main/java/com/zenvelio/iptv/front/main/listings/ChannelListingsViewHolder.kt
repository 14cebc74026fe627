package com.zenvelio.iptv.front.main.listings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelListingBinding
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.shared.utils.loadImageFrom
import com.zenvelio.iptv.utils.getCurrentProgress
import kotlinx.android.extensions.LayoutContainer

/**
 * A row of the TV listings: a tap previews the channel, a tap on the logo plays it at once, a long
 * press and the info button go to the screen's own listeners.
 */
class ChannelListingsViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding: ListItemChannelListingBinding = ListItemChannelListingBinding.bind(containerView)

    fun bind(
        channel: Channel,
        programme: ChannelEpgProgramme?,
        selectionHandler: (Channel, Boolean) -> Unit,
        longClickListener: (Channel) -> Unit,
        infoClickListener: (Channel) -> Unit
    ) {
        binding.listingChannelLogo.loadImageFrom(channel.iconUrl)
        containerView.setOnClickListener { selectionHandler(channel, false) }
        binding.listingChannelLogo.setOnClickListener { selectionHandler(channel, true) }
        containerView.setOnLongClickListener {
            longClickListener(channel)
            true
        }
        binding.listingInfoButton.setOnClickListener { infoClickListener(channel) }
        setEpgForChannel(programme)
    }

    /** Without a programme the texts are cleared and the progress bar hidden. */
    fun setEpgForChannel(programme: ChannelEpgProgramme?) {
        binding.listingProgrammeTitle.text = programme?.title ?: ""
        binding.listingProgrammeTime.text = programme?.start?.let { Time.sdfTime.format(it) } ?: ""
        if (programme != null) {
            binding.listingProgressBar.progress = programme.getCurrentProgress()
            binding.listingProgressBar.visibility = View.VISIBLE
        } else {
            binding.listingProgressBar.hide()
        }
    }
}
