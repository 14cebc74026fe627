package com.zenvelio.iptv.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvelio.iptv.data.local.DataResource
import kotlinx.coroutines.CoroutineExceptionHandler

abstract class BaseViewModel<T, E> : ViewModel() {
    fun coroutineExceptionHandler(mutable: MutableLiveData<DataResource<T, E>>) =
        CoroutineExceptionHandler { _, e -> mutable.postValue(DataResource.UnknownError(e)) }
}
