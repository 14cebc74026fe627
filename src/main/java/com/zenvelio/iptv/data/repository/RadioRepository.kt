/*
 * Loads radio groups and flips a station's favourite flag through RadioApi, wrapping each call in
 * apiCall. The toggle answers with the updated groups, and a station without a name is sent as an
 * empty string.
 */
package com.zenvelio.iptv.data.repository

import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.radio.Radio
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.remote.RadioApi
import com.zenvelio.iptv.data.remote.apiCall

class RadioRepository(private val radioApi: RadioApi) {

    /**
     * Passes RadioApi's answer straight through, with no caching here.
     */
    suspend fun getRadioGroups(): DataResource<List<RadioGroup>, ResourceError> = apiCall { radioApi.getRadioGroups() }

    /** Turns the station's favourite flag over; stations are known by name. */
    suspend fun toggleFavorite(radio: Radio): DataResource<List<RadioGroup>, ResourceError> =
        apiCall { radioApi.toggleFavorite(radio.name.orEmpty()) }
}
