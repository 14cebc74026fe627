package com.zenvelio.iptv.data.viewmodels.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A view model whose screen reads the result of its calls from data.
 */
abstract class CallViewModel<T, E> : BaseViewModel<T, E>() {
    private val mutableData: MutableLiveData<DataResource<T, E>> = MutableLiveData()

    val data: LiveData<DataResource<T, E>> = mutableData

    /** Posts Loading(true), runs call on the IO dispatcher, posts Loading(false), then the result. */
    protected fun load(call: suspend () -> DataResource<T, E>) {
        viewModelScope.launch(coroutineExceptionHandler(mutableData)) {
            mutableData.postValue(DataResource.Loading(true))
            val resource = withContext(Dispatchers.IO) { call() }
            mutableData.postValue(DataResource.Loading(false))
            mutableData.postValue(resource)
        }
    }
}
