package com.zenvelio.iptv.front.channels.adapters.channel.full

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelFullBinding
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.shared.utils.loadImageFrom
import com.zenvelio.iptv.utils.getCurrentProgress
import com.zenvelio.iptv.utils.handleFavorite
import kotlinx.android.extensions.LayoutContainer
import unnamed.ChannelActionClickListener

/**
 * A channel row of the portrait channel list: logo, the programme on air, its progress and the
 * favourite button.
 */
class ChannelFullViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding: ListItemChannelFullBinding = ListItemChannelFullBinding.bind(containerView)

    /** A tap on the row that is already active reports a repeat, which opens full screen. */
    fun bind(
        channel: Channel,
        programme: ChannelEpgProgramme?,
        isActive: Boolean,
        onChannelClick: (Channel, Int, Boolean) -> Unit,
        onFavoriteClick: (Channel, Int) -> Unit
    ) {
        binding.channelFullLogo.loadImageFrom(channel.iconUrl)
        binding.channelFullSelectedIndicator.visibility = if (isActive) View.VISIBLE else View.GONE
        binding.channelFullFavoriteButton.handleFavorite(channel.favorite)
        binding.channelFullFavoriteButton.setOnClickListener(
            ChannelActionClickListener(onFavoriteClick, channel, this, binding.channelFullFavoriteButton, 0)
        )
        containerView.setOnClickListener { onChannelClick(channel, bindingAdapterPosition, isActive) }
        setEpgForChannel(programme)
    }

    /** Without a programme the texts are cleared and the progress bar hidden. */
    fun setEpgForChannel(programme: ChannelEpgProgramme?) {
        binding.channelFullProgrammeTitle.text = programme?.title ?: ""
        val start = programme?.start
        val stop = programme?.stop
        binding.channelFullProgrammeTime.text =
            if (start != null && stop != null) "${Time.sdfTime.format(start)} - ${Time.sdfTime.format(stop)}" else ""
        if (programme != null) {
            binding.channelFullProgressBar.progress = programme.getCurrentProgress()
            binding.channelFullProgressBar.visibility = View.VISIBLE
        } else {
            binding.channelFullProgressBar.hide()
        }
    }
}
