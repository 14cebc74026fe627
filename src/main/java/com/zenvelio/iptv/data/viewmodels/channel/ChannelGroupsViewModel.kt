/*
 * Loads channel groups and publishes loading state and result through LiveData.
 * getGroupsWithChannels launches on viewModelScope, posts Loading(true), calls the repository on
 * the IO dispatcher, then posts Loading(false) and the repository's resource. The base class's
 * coroutineExceptionHandler is handed mutableGroups for thrown exceptions.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelGroupsViewModel(private val repository: ChannelRepository) :
    BaseViewModel<List<ChannelGroup>, ResourceError>() {

    private val mutableGroups: MutableLiveData<DataResource<List<ChannelGroup>, ResourceError>> =
        MutableLiveData()

    /**
     * Observers get a read-only view; only this class posts values.
     */
    val groups: LiveData<DataResource<List<ChannelGroup>, ResourceError>> = mutableGroups

    fun getGroupsWithChannels(adultAllowed: Boolean) {
        viewModelScope.launch(coroutineExceptionHandler(mutableGroups)) {
            mutableGroups.postValue(DataResource.Loading(true))
            val resource = withContext(Dispatchers.IO) {
                repository.getChannelGroupsBy(adultAllowed, 1, 1)
            }
            mutableGroups.postValue(DataResource.Loading(false))
            // postValue keeps only the latest pending value, so observers may never see
            // Loading(false) when it is posted right before this.
            mutableGroups.postValue(resource)
        }
    }
}
