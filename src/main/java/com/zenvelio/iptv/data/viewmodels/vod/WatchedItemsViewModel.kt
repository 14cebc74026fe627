/*
 * Loads the VOD movies the user has watched and publishes them through groups. The category and
 * the stored adult setting decide whether adult titles are included.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class WatchedItemsViewModel(private val repository: VodRepository, private val prefs: Prefs) :
    BaseViewModel<List<VodItem>, ResourceError>() {

    private val mutableGroups: MutableLiveData<DataResource<List<VodItem>, ResourceError>> = MutableLiveData()

    val groups: LiveData<DataResource<List<VodItem>, ResourceError>> = mutableGroups

    /** Asking for the ADULT category takes adult movies in when adult content is allowed; any other leaves them out. */
    fun getWatchedMovies(category: VodGroupCategory) {
        // The flag is sent as text. ADULT with adultAllowed true sends "true". ADULT with
        // adultAllowed false, or any other category, sends "false".
        load(mutableGroups) { repository.getWatchedVodMovieItems((category == VodGroupCategory.ADULT && prefs.adultAllowed).toString()) }
    }
}
