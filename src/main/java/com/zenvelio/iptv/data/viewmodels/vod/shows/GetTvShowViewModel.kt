/*
 * Loads one TV show by its id from the repository and publishes it through tvShow.
 */
package com.zenvelio.iptv.data.viewmodels.vod.shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class GetTvShowViewModel(private val repository: VodRepository) :
    BaseViewModel<TvShow, ResourceError>() {

    private val mutableTvShow: MutableLiveData<DataResource<TvShow, ResourceError>> = MutableLiveData()

    val tvShow: LiveData<DataResource<TvShow, ResourceError>> = mutableTvShow

    fun getTvShowBy(showId: Int?) {
        // A null showId returns before any load, so tvShow keeps its last value.
        showId ?: return
        // After the null check above, showId is smart-cast to Int here.
        load(mutableTvShow) { repository.getTvShowBy(showId) }
    }
}
