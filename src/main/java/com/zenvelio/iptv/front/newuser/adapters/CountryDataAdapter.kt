/*
 * Lists countries for a dropdown picker, with the closed view and the drop-down rows both built by
 * bind.
 */
package com.zenvelio.iptv.front.newuser.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.remote.responses.Country
import com.zenvelio.iptv.databinding.SimpleListItem1Binding
import java.util.Locale

/** The sign-up countries, each shown as its ISO code and dialling code, e.g. "RS +381". */
class CountryDataAdapter(context: Context) : ArrayAdapter<Country>(context, R.layout.simple_list_item_1) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(position, convertView, parent)

    private fun bind(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row view is rebound rather than inflated again.
        val binding = convertView?.let { SimpleListItem1Binding.bind(it) }
            ?: SimpleListItem1Binding.inflate(LayoutInflater.from(context), parent, false)
        val country = getItem(position)
        // For example, iso2Code "rs" and code 381 give "RS +381". A missing value leaves its part
        // empty, so a country without a code shows "RS +". Locale.ROOT keeps uppercasing free of
        // language-specific rules such as the Turkish dotted I.
        binding.text1.text = "${country?.iso2Code?.uppercase(Locale.ROOT) ?: ""} +${country?.code ?: ""}"
        return binding.root
    }
}
