/*
 * Sends changes to a VOD item, either its favourite flag or its stopped playback position, to the
 * repository and publishes the updated item through updatedVodItem. update reads the current flag
 * from the item and delegates to updateFavorite. updateFavorite and updateLength both write the
 * same LiveData, so their results share one stream.
 */
package com.zenvelio.iptv.data.viewmodels.vod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.repository.VodRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class VodItemUpdateViewModel(private val repository: VodRepository) :
    BaseViewModel<VodItem, ResourceError>() {

    private val mutableUpdatedVodItem: MutableLiveData<DataResource<VodItem, ResourceError>> = MutableLiveData()

    val updatedVodItem: LiveData<DataResource<VodItem, ResourceError>> = mutableUpdatedVodItem

    /** Turns the item's favourite flag over. */
    fun update(vodItem: VodItem) {
        // An item with isFavorite true is sent as false, and the reverse.
        updateFavorite(!vodItem.isFavorite, vodItem.itemId, vodItem.vodContentType)
    }

    fun updateFavorite(favorite: Boolean, itemId: Int, vodType: VodContentType) {
        load(mutableUpdatedVodItem) { repository.updateFavorite(favorite, itemId, vodType) }
    }

    /** Stores where playback stopped, in seconds; for a show, itemId is the episode's id. */
    fun updateLength(length: Long, itemId: Int, vodType: VodContentType) {
        // length is passed to the repository as it is; no range check is done here, so a value of
        // 0 goes through too.
        load(mutableUpdatedVodItem) { repository.updateLength(length, itemId, vodType) }
    }
}
