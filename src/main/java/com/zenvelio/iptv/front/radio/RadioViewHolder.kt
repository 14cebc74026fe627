package com.zenvelio.iptv.front.radio

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.databinding.ListItemRadioBinding
import kotlinx.android.extensions.LayoutContainer
import unnamed.ItemClickListener

/**
 * A station row. A tap plays or stops it (shouldUpdate false); the favourite button flips its icon
 * and asks for the station's update (shouldUpdate true).
 */
class RadioViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding: ListItemRadioBinding = ListItemRadioBinding.bind(containerView)

    fun bind(
        radioListItem: RadioListItem,
        isPlaying: Boolean,
        nowPlaying: String?,
        callback: (RadioListItem, Int, Boolean) -> Unit
    ) {
        binding.radioName.text = radioListItem.radio.name
        binding.radioPlayButton.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
        // The stream title is shown on the playing row only.
        binding.radioNowPlaying.text = if (isPlaying) nowPlaying ?: "" else ""
        binding.radioNowPlaying.visibility = if (isPlaying && !nowPlaying.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.radioFavoriteButton.setImageResource(
            if (radioListItem.radio.favorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        )
        binding.radioFavoriteButton.setOnClickListener(
            ItemClickListener(binding.radioFavoriteButton, callback, radioListItem, this, 1)
        )
        val play = View.OnClickListener { callback(radioListItem, layoutPosition, false) }
        containerView.setOnClickListener(play)
        binding.radioPlayButton.setOnClickListener(play)
    }
}
