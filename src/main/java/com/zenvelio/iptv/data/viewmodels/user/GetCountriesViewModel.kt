/*
 * Fetches the country list for an app flavour through CallViewModel.load. The repository call runs
 * on the IO dispatcher, and the list arrives on data.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.AppFlavor
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.data.repository.UserRepository

class GetCountriesViewModel(private val repository: UserRepository) : CallViewModel<List<Country>, ResourceError>() {
    fun getCountries(appFlavor: AppFlavor) = load { repository.getCountries(appFlavor) }
}
