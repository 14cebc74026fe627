package com.zenvelio.iptv.front.channels.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.PlayerTopControlsBinding
import com.zenvelio.iptv.shared.utils.Time
import unnamed.UiCallbackDispatcher

/**
 * Top bar of the full-screen player: channel, the programme on air with its neighbours, and the
 * EPG/channels switch, favourite, mute and go-live buttons, reported as FullScreenActions.
 */
class PlayerTopControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = PlayerTopControlsBinding.inflate(LayoutInflater.from(context), this, true)

    private var actionListener: ((FullScreenAction) -> Unit)? = null
    /** True while the switch offers the EPG, that is while the channel list is shown. */
    private var offersEpg = true
    private var previousProgramme: ChannelEpgProgramme? = null
    private var nextProgramme: ChannelEpgProgramme? = null

    fun bind(listener: (FullScreenAction) -> Unit) {
        actionListener = listener
        binding.fullscreenEpgSwitch.setOnClickListener {
            actionListener?.invoke(if (offersEpg) SetEpgAndUpdate else SetChannelsAndUpdate)
        }
        binding.fullscreenFavoriteButton.setOnClickListener { actionListener?.invoke(AddToFavourites) }
        binding.fullscreenMuteButton.setOnClickListener { actionListener?.invoke(Mute) }
        binding.fullscreenGoLiveButton.setOnClickListener { actionListener?.invoke(GoLive) }
        binding.fullscreenPreviousProgrammeText.setOnClickListener {
            actionListener?.invoke(SetProgramme(previousProgramme))
        }
        binding.fullscreenNextProgrammeText.setOnClickListener {
            actionListener?.invoke(SetProgramme(nextProgramme))
        }
    }

    /** Name, favourite state and logo; the logo loads from the view's queue. */
    fun update(channel: Channel?) {
        binding.fullscreenChannelName.text = channel?.name ?: ""
        binding.fullscreenFavoriteButton.setImageResource(
            if (channel?.favorite == true) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        )
        channel?.let { post(UiCallbackDispatcher(this, it, 13)) }
    }

    fun updateChannelEpgSwitch(showEpgOption: Boolean) {
        offersEpg = showEpgOption
        binding.fullscreenEpgSwitch.text =
            context.getString(if (showEpgOption) R.string.epg_title else R.string.tv_title)
    }

    fun updateChannelMuteSwitch(isMuted: Boolean) {
        binding.fullscreenMuteButton.setImageResource(
            if (isMuted) R.drawable.ic_volume_enabled else R.drawable.ic_volume_disabled
        )
    }

    /**
     * The programme on air with its start time, and when asked the titles of the programmes before
     * and after it in the cached EPG.
     */
    fun setProgrammeText(
        epgCacheEntry: EpgCacheEntry?,
        programme: ChannelEpgProgramme?,
        showPrevious: Boolean,
        showNext: Boolean
    ) {
        val start = programme?.start
        binding.fullscreenProgrammeText.text = when {
            programme == null -> ""
            start == null -> programme.title ?: ""
            else -> "${Time.sdfTime.format(start)} ${programme.title ?: ""}"
        }
        // Days are in date order and each day's programmes in airing order.
        val programmes = epgCacheEntry?.values?.flatten() ?: listOf()
        val index = if (programme == null) -1 else programmes.indexOf(programme)
        previousProgramme = if (index > 0) programmes[index - 1] else null
        nextProgramme = epgCacheEntry?.getNextProgramme(programme)
        showNeighbour(binding.fullscreenPreviousProgrammeText, previousProgramme, showPrevious)
        showNeighbour(binding.fullscreenNextProgrammeText, nextProgramme, showNext)
    }

    private fun showNeighbour(view: TextView, programme: ChannelEpgProgramme?, show: Boolean) {
        if (show && programme != null) {
            view.text = programme.title ?: ""
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        actionListener = null
    }
}
