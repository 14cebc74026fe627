/*
 * Shows the support countries passed to update, one ContactSupportViewHolder row each, inflated
 * from country_support_item.
 */
package com.zenvelio.iptv.front.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse

/** The support phone numbers, one row per country. */
class ContactSupportAdapter : RecyclerView.Adapter<ContactSupportViewHolder>() {

    private var countries: List<AccountInfoResponse.CountrySupport> = emptyList()

    fun update(items: List<AccountInfoResponse.CountrySupport>) {
        // The given list is kept by reference and every row is redrawn. An empty list shows no
        // rows.
        countries = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = countries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ContactSupportViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.country_support_item, parent, false)
    )

    override fun onBindViewHolder(holder: ContactSupportViewHolder, position: Int) = holder.bind(countries[position])
}
