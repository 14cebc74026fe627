package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelsEpgViewModel(private val repository: ChannelRepository) :
    BaseViewModel<Pair<ChannelEpgProgramme, Channel>, ResourceError>() {

    private val mutableData: MutableLiveData<DataResource<Pair<ChannelEpgProgramme, Channel>, ResourceError>> =
        MutableLiveData()

    val data: LiveData<DataResource<Pair<ChannelEpgProgramme, Channel>, ResourceError>> = mutableData

    /**
     * One result for each channel as its EPG arrives: the programme airing now, or the error; a
     * channel with nothing airing now gives none.
     */
    fun getEpgFor(channels: List<Channel>?) {
        channels?.forEach { channel ->
            viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
                val resource = withContext(Dispatchers.IO) { repository.getEpgDataViaNetwork(false, channel, true) }
                // Set on the main thread, not posted: of several values posted at once only the
                // last would arrive.
                when (resource) {
                    is DataResource.Success -> resource.body.first.epgCacheEntry.currentProgramme?.let {
                        mutableData.value = DataResource.Success(it to channel)
                    }
                    is DataResource.Error -> mutableData.value = resource
                    is DataResource.UnknownError -> mutableData.value = DataResource.UnknownError(resource.error)
                    is DataResource.Loading -> {}
                }
            }
        }
    }
}
