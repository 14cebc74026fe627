/*
 * Asks the repository for a channel's play URL and publishes the answer through playUrl. A wanted
 * start time becomes an offset in seconds back from the current CET time.
 */
package com.zenvelio.iptv.data.viewmodels.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.data.repository.ChannelRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime

class ChannelPlayUrlViewModel(private val repository: ChannelRepository) :
    BaseViewModel<PlayChannelSuccess, ResourceError>() {

    private val mutablePlayUrl: MutableLiveData<DataResource<PlayChannelSuccess, ResourceError>> = MutableLiveData()

    val playUrl: LiveData<DataResource<PlayChannelSuccess, ResourceError>> = mutablePlayUrl

    /** Plays from skipTime; none, or a time not yet past, plays live. */
    fun getStreamUrl(isPlayNeeded: Boolean, channelId: Int?, skipTime: DateTime?) {
        // A null channelId returns before any load, so playUrl keeps whatever it last held.
        channelId ?: return
        // The offset is in whole seconds back from now. A skipTime 90.5 s ago gives 90500 / 1000 =
        // 90. A future skipTime gives a negative number, which is raised to 0, and a null skipTime
        // gives 0.
        val offset = skipTime?.let { (cetNowTime().millis - it.millis) / 1000 }?.coerceAtLeast(0) ?: 0
        load(mutablePlayUrl) { repository.getPlayUrl(channelId, offset) }
    }
}
