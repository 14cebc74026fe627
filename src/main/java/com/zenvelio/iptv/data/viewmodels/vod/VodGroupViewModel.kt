/*
 * Loads the items of one VOD group and publishes them through groups, paired with that group so an
 * observer knows which group a list belongs to.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class VodGroupViewModel(private val repository: VodRepository) :
    BaseViewModel<Pair<VodGroup, List<VodItem>>, ResourceError>() {

    private val mutableGroups: MutableLiveData<DataResource<Pair<VodGroup, List<VodItem>>, ResourceError>> =
        MutableLiveData()

    val groups: LiveData<DataResource<Pair<VodGroup, List<VodItem>>, ResourceError>> = mutableGroups

    fun getVodDataFor(vodGroup: VodGroup) {
        // Calls for different groups share mutableGroups, so the paired group is what tells their
        // results apart.
        load(mutableGroups) { repository.getVodItemsFor(vodGroup) }
    }
}
