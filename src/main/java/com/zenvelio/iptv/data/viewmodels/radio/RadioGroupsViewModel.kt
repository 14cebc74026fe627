/*
 * Loads the radio groups from the repository and publishes them through groups. getRadios takes no
 * arguments, so each call repeats the same request, and every result lands on the same LiveData.
 */
package com.zenvelio.iptv.data.viewmodels.radio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.repository.RadioRepository
import com.zenvelio.iptv.data.viewmodels.BaseViewModel

class RadioGroupsViewModel(private val repository: RadioRepository) :
    BaseViewModel<List<RadioGroup>, ResourceError>() {

    private val mutableGroups: MutableLiveData<DataResource<List<RadioGroup>, ResourceError>> = MutableLiveData()

    val groups: LiveData<DataResource<List<RadioGroup>, ResourceError>> = mutableGroups

    fun getRadios() {
        // This is the one place in this class that fills mutableGroups.
        load(mutableGroups) { repository.getRadioGroups() }
    }
}
