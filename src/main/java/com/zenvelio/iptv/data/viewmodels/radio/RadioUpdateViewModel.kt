/*
 * Toggles a radio station's favourite flag through the repository and publishes the full group
 * collection it returns through radio.
 */
package com.zenvelio.iptv.data.viewmodels.radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class RadioUpdateViewModel(private val repository: RadioRepository) :
    BaseViewModel<Collection<RadioGroup>, ResourceError>() {

    private val mutableRadio: MutableLiveData<DataResource<Collection<RadioGroup>, ResourceError>> = MutableLiveData()

    val radio: LiveData<DataResource<Collection<RadioGroup>, ResourceError>> = mutableRadio

    /** Turns the station's favourite flag over; all groups come back. index is its row. */
    fun update(radio: Radio, index: Int) {
        // The whole Radio object goes to the repository, so the new flag value is worked out there
        // rather than here.
        load(mutableRadio) { repository.toggleFavorite(radio) }
    }
}
