/*
 * Toggles a channel's favourite flag through the repository and publishes the channel groups it
 * returns through channelGroups.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class ChannelUpdateViewModel(private val repository: ChannelRepository) :
    BaseViewModel<List<ChannelGroup>, ResourceError>() {

    private val mutableChannelGroups: MutableLiveData<DataResource<List<ChannelGroup>, ResourceError>> =
        MutableLiveData()

    val channelGroups: LiveData<DataResource<List<ChannelGroup>, ResourceError>> = mutableChannelGroups

    /** Turns the channel's favourite flag over; the groups come back, adult ones only withAdult. */
    fun updateFavorite(channel: Channel?, group: ChannelGroup?, withAdult: Boolean) {
        // A null channel returns before any load, so channelGroups is left unchanged.
        channel ?: return
        // The new value is the negation of channel.favorite as the caller holds it, so a channel
        // passed with favorite false is stored as true. withAdult is passed through unchanged.
        load(mutableChannelGroups) { repository.updateFavorite(channel.id, !channel.favorite, withAdult) }
    }
}
