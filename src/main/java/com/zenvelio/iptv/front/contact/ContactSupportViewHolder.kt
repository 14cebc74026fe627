package com.zenvelio.iptv.front.contact

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.databinding.CountrySupportItemBinding
import com.zenvelio.iptv.shared.utils.loadImageFrom
import kotlinx.android.extensions.LayoutContainer

class ContactSupportViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private val binding = CountrySupportItemBinding.bind(containerView)

    fun bind(item: AccountInfoResponse.CountrySupport) {
        binding.countryIcon.loadImageFrom(item.icon)
        binding.countryName.text = item.name

        // With exactly two numbers both fields are filled. Otherwise only the first is set, blank
        // for an empty list, and the second is blanked, as a recycled row may still show one.
        if (item.numbersList.size == 2) {
            binding.countryPhoneNumberOne.text = item.numbersList.firstOrNull() ?: ""
            binding.countryPhoneNumberTwo.text = item.numbersList.lastOrNull() ?: ""
        } else {
            binding.countryPhoneNumberOne.text = item.numbersList.firstOrNull() ?: ""
            binding.countryPhoneNumberTwo.text = ""
        }
    }
}
