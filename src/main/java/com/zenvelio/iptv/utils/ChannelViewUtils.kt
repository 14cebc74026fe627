package com.zenvelio.iptv.utils

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import com.zenvelio.iptv.R

/** Shows the favourite state the button stands for. */
fun AppCompatImageButton.handleFavorite(isFavorite: Boolean) {
    setImageResource(if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected)
}

/** Names the channel just switched to; a channel without a name shows nothing. */
fun Activity.showToastForChannel(channelName: String?) {
    if (channelName.isNullOrEmpty()) return
    Toast.makeText(this, channelName, Toast.LENGTH_SHORT).show()
}
