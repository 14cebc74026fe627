/*
 * Requests the play data for a VOD movie or episode and publishes it through playData. forCast and
 * id pass straight to the repository.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PlaySuccess
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class VodPlayUrlViewModel(private val repository: VodRepository) :
    BaseViewModel<PlaySuccess, ResourceError>() {

    private val mutablePlayData: MutableLiveData<DataResource<PlaySuccess, ResourceError>> = MutableLiveData()

    val playData: LiveData<DataResource<PlaySuccess, ResourceError>> = mutablePlayData

    /** id is a movie's itemId or an episode's episodeId. */
    fun requestPlayUrl(forCast: Boolean, id: Int) {
        // Each call starts a new request through the inherited load, and nothing here cancels an
        // earlier one.
        load(mutablePlayData) { repository.getPlayUrlWith(forCast, id) }
    }
}
