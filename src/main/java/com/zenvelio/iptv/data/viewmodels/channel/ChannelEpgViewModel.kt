/*
 * Loads the EPG of a single channel and publishes it, paired with that channel, through
 * epgProgramme. getEpgFor passes the repository call to the inherited load with the one mutable
 * holder, so results from every call arrive on that same LiveData.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class ChannelEpgViewModel(private val repository: ChannelRepository) :
    BaseViewModel<Pair<EpgDataEntry, Channel>, ResourceError>() {

    private val mutableEpgProgramme: MutableLiveData<DataResource<Pair<EpgDataEntry, Channel>, ResourceError>> =
        MutableLiveData()

    val epgProgramme: LiveData<DataResource<Pair<EpgDataEntry, Channel>, ResourceError>> = mutableEpgProgramme

    /** The EPG loaded before for the channel answers, unless refresh. */
    fun getEpgFor(channel: Channel?, refresh: Boolean) {
        // refresh goes straight to the repository, and a null channel is passed on without a check
        // here.
        load(mutableEpgProgramme) { repository.getEpgDataViaNetwork(refresh, channel, true) }
    }
}
