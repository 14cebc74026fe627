package com.zenvelio.iptv.data.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.CachedData
import kotlinx.coroutines.launch

/**
 * Clears what the app keeps for the signed-in user. Clearing has no result to hand back, so status
 * only goes Loading(true), Loading(false), or UnknownError when clearing fails.
 */
class CleanupViewModel(private val cachedData: CachedData, private val prefs: Prefs) :
    BaseViewModel<Void, ResourceError>() {

    private val mutableStatus: MutableLiveData<DataResource<Void, ResourceError>> = MutableLiveData()

    val status: LiveData<DataResource<Void, ResourceError>> = mutableStatus

    /** Drops the cached data so the screens load it again. */
    fun clearDb() = clear { cachedData.clearCacheData() }

    /** As clearDb, and forgets the channel and programme the user was last on. */
    fun clearOnLogout() = clear {
        cachedData.clearCacheData()
        prefs.channelId = -1
        prefs.epgId = -1
        prefs.selectedChannelPosition = 0
        prefs.selectedGroupPosition = 0
    }

    private fun clear(block: () -> Unit) {
        viewModelScope.launch(coroutineExceptionHandler(mutableStatus)) {
            mutableStatus.postValue(DataResource.Loading(true))
            block()
            mutableStatus.postValue(DataResource.Loading(false))
        }
    }
}
