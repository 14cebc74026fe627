/*
 * Fills one programme row of the simple EPG list. It shows the title and the start and end times.
 * Text colour and the history icon depend on isInDelayScope for the channel's maxDelay. The
 * selection indicator appears when the row's position equals the activeIndex passed in. Clicking
 * the row is handled by a SearchClickListener that carries the programme, the callback and the
 * channel.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.simple

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.ListItemProgrammeSimpleBinding
import com.zenvelio.iptv.shared.utils.Time
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hide
import kotlinx.android.extensions.LayoutContainer
import unnamed.SearchClickListener

class EpgSimpleViewHolder(
    override val containerView: View
) :
    RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    private val binding: ListItemProgrammeSimpleBinding = ListItemProgrammeSimpleBinding.bind(containerView)

    fun bind(
        programme: ChannelEpgProgramme,
        channel: Channel,
        callback: (Channel, ChannelEpgProgramme) -> Unit,
        activeIndex: Int
    ) {
        // Both colours are looked up from the view's context on every bind.
        val defaultTextColor = ContextCompat.getColor(containerView.context, R.color.foreground_dark)
        val activeTextColor = ContextCompat.getColor(containerView.context, R.color.white)
        binding.run {
            epgTitle.text = (programme.title)
            epgTitle.isSelected = true
            epgStartTime.text = (Time.sdfTime.format(programme.start ?: cetNowTime().toDate()))
            // If the stop time is missing, it falls back to now, just like the start time. A
            // programme missing both shows roughly the same time twice.
            epgEndTime.text = (Time.sdfTime.format(programme.stop ?: cetNowTime().toDate()))

            // Rows that pass this check get white text and a visible history icon. All other rows
            // get the darker foreground colour and a hidden icon.
            if (programme.isInDelayScope(channel.maxDelay)) {
                epgImageHistory.visibility = View.VISIBLE
                epgTitle.setTextColor(activeTextColor)
                epgStartTime.setTextColor(activeTextColor)
                epgEndTime.setTextColor(activeTextColor)
            } else {
                epgImageHistory.hide()
                epgTitle.setTextColor(defaultTextColor)
                epgStartTime.setTextColor(defaultTextColor)
                epgEndTime.setTextColor(defaultTextColor)
            }
            // activeIndex counts date headers. bindingAdapterPosition also counts them, so the two
            // line up.
            epgSelectedSimpleIndicator.visibility = if (bindingAdapterPosition == activeIndex) View.VISIBLE else View.GONE
        }
        // The listener is rebuilt on each bind, so a recycled row never keeps an earlier
        // programme.
        containerView.setOnClickListener(SearchClickListener(programme, callback, channel))
        containerView.tag = containerView
    }
}
