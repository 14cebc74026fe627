/*
 * Loads the full movies-and-shows catalog for a language and publishes it through LiveData.
 * getVodData launches on viewModelScope, posts Loading(true), runs getAllVodData on the IO
 * dispatcher, then posts Loading(false) and the returned resource. The base class's
 * coroutineExceptionHandler receives mutableGroups for thrown exceptions.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VodGroupsViewModel(private val repository: VodRepository) :
    BaseViewModel<MoviesAndShows, ResourceError>() {

    private val mutableGroups: MutableLiveData<DataResource<MoviesAndShows, ResourceError>> =
        MutableLiveData()

    val groups: LiveData<DataResource<MoviesAndShows, ResourceError>> = mutableGroups

    fun getVodData(lang: String) {
        viewModelScope.launch(coroutineExceptionHandler(mutableGroups)) {
            mutableGroups.postValue(DataResource.Loading(true))
            val resource = withContext(Dispatchers.IO) {
                repository.getAllVodData(lang)
            }
            mutableGroups.postValue(DataResource.Loading(false))
            // Both posts happen back to back, so an observer may receive only this resource.
            mutableGroups.postValue(resource)
        }
    }
}
