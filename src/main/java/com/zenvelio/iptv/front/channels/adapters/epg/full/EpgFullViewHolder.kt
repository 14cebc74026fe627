/*
 * Fills one row of the full EPG list from a programme and its channel. It shows the title,
 * description and start time. The progress bar and selection indicator appear only on the row
 * whose adapter position equals the index passed in. The play button and history icon tint depend
 * on the programme's isInDelayScope result for the channel's maxDelay. Click listeners are rebuilt
 * on every bind, so each one carries this row's programme and channel.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.full

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemProgrammeBinding
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.utils.getCurrentProgress
import unnamed.ChannelActionClickListener
import unnamed.ItemClickListener
import kotlinx.android.extensions.LayoutContainer

class EpgFullViewHolder(
    override val containerView: View
) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private val binding: ListItemProgrammeBinding = ListItemProgrammeBinding.bind(containerView)

    fun bind(
        currentShowIndex: Int,
        programme: ChannelEpgProgramme,
        channel: Channel?,
        callback: EpgFragment.Callback?
    ) {
        // With no channel, the method touches no views, so a recycled row keeps whatever it showed
        // last time.
        channel ?: return

        binding.run {
            epgTitle.text = programme.title
            // The selected state lets a marquee-ellipsized TextView scroll.
            epgTitle.isSelected = true
            epgLocalProgramme.text = programme.desc
            epgLocalProgramme.isSelected = true
            // If the start time is missing, the current time from cetNowTime is shown instead.
            epgStartTime.text = (Time.sdfTime.format(programme.start ?: cetNowTime().toDate()))
            // For example, if activeIndex is 3, only the row at adapter position 3 shows progress.
            // All other rows hide the bar.
            if (currentShowIndex == bindingAdapterPosition) {
                epgProgressBar.progress = programme.getCurrentProgress()
                epgProgressBar.visibility = View.VISIBLE
            } else {
                epgProgressBar.hide()
            }
            epgSelectedProgrammeIndicator.visibility = if (bindingAdapterPosition == currentShowIndex) View.VISIBLE else View.GONE

            // When this check passes, the play button is shown and the icon is tinted with the
            // primary colour. Otherwise the button is hidden and the icon uses the secondary text
            // colour.
            if (programme.isInDelayScope(channel.maxDelay)) {
                epgPlayButton.visibility = View.VISIBLE
                ImageViewCompat.setImageTintList(epgImageHistory, ColorStateList.valueOf(
                        ContextCompat.getColor(containerView.context, R.color.colorPrimary)
                ))
            } else {
                epgPlayButton.visibility = View.GONE
                ImageViewCompat.setImageTintList(epgImageHistory, ColorStateList.valueOf(
                        ContextCompat.getColor(containerView.context, R.color.text_secondary_color)
                ))
            }
            // The listeners receive this holder itself and the distinct values 1 and 0.
            epgMetaContainer.setOnClickListener(ChannelActionClickListener(callback, channel, programme, this@EpgFullViewHolder, 1))
            epgPlayButton.setOnClickListener(ItemClickListener(programme, callback, channel, this@EpgFullViewHolder, 0))
        }
        containerView.tag = containerView
    }
}
