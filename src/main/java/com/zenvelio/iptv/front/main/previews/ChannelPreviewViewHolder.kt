package com.zenvelio.iptv.front.main.previews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemChannelPreviewBinding
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.shared.utils.loadImageFrom
import com.zenvelio.iptv.utils.getCurrentProgress
import kotlinx.android.extensions.LayoutContainer

/**
 * A preview card: the channel logo until ListsScrollSyncHelper attaches its player, the programme
 * on air, and buttons to play full screen or open the channel's details.
 */
class ChannelPreviewViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding: ListItemChannelPreviewBinding = ListItemChannelPreviewBinding.bind(containerView)

    fun bind(channel: Channel, programme: ChannelEpgProgramme?, callback: ChannelPreviewsAdapter.Callback?) {
        // A recycled card never keeps the player of the row it showed before.
        attachPlayer(null)
        binding.previewChannelLogo.loadImageFrom(channel.iconUrl)
        binding.previewPlayButton.setOnClickListener { callback?.onPlayPreviewClicked(channel) }
        binding.previewDetailsButton.setOnClickListener { callback?.showDetailsForPreview(channel) }
        setEpgForChannel(programme)
    }

    fun setEpgForChannel(programme: ChannelEpgProgramme?) {
        binding.previewProgrammeTitle.text = programme?.title ?: ""
        if (programme != null) {
            binding.previewProgressBar.progress = programme.getCurrentProgress()
            binding.previewProgressBar.visibility = View.VISIBLE
        } else {
            binding.previewProgressBar.hide()
        }
    }

    /** A null player hides the video and shows the logo again. */
    fun attachPlayer(player: Player?) {
        binding.previewPlayerView.player = player
        binding.previewPlayerView.visibility = if (player == null) View.GONE else View.VISIBLE
        binding.previewChannelLogo.visibility = if (player == null) View.VISIBLE else View.GONE
    }
}
