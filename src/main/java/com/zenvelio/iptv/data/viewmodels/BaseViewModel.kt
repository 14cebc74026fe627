package com.zenvelio.iptv.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseViewModel<T, E> : ViewModel() {

    /** Posts an exception that escapes a view model's coroutine as UnknownError. */
    fun coroutineExceptionHandler(liveData: MutableLiveData<DataResource<T, E>>): CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable -> liveData.postValue(DataResource.UnknownError(throwable)) }

    /**
     * Posts Loading, runs call on the IO dispatcher and posts its result, Loading cleared first
     * so the result is the last value the LiveData holds.
     */
    protected fun load(liveData: MutableLiveData<DataResource<T, E>>, call: suspend () -> DataResource<T, E>) {
        viewModelScope.launch(coroutineExceptionHandler(liveData)) {
            liveData.postValue(DataResource.Loading(true))
            val resource = withContext(Dispatchers.IO) { call() }
            liveData.postValue(DataResource.Loading(false))
            liveData.postValue(resource)
        }
    }
}
