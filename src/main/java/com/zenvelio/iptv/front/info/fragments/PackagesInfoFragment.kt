/*
 * Builds a RecyclerView in code and lists the packages from the cached account info. Each package
 * gets one ListItemInfoPackageBinding row with its name, price and expiry.
 */
package com.zenvelio.iptv.front.info.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.remote.responses.AccountInfoResponse
import com.zenvelio.iptv.databinding.ListItemInfoPackageBinding
import com.zenvelio.iptv.front.base.BaseFragment

/** The cached account's packages: name, price and expiry of each. */
class PackagesInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // Missing info gives an empty list and no rows. The packages are read once, when the
            // view is created, so newer account info appears only in a new view.
            adapter = PackagesAdapter(cachedData.info?.packages ?: emptyList())
        }

    private class PackagesAdapter(
        private val packages: List<AccountInfoResponse.PackageInfo>,
    ) : RecyclerView.Adapter<PackagesAdapter.ViewHolder>() {

        override fun getItemCount() = packages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ListItemInfoPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        /**
         * The name, price and expiry texts are set as they come, with no formatting here.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = packages[position]
            holder.binding.packageInfoNameText.text = item.name
            holder.binding.packageInfoPriceText.text = item.price
            holder.binding.packageInfoExpireText.text = item.expire
        }

        class ViewHolder(val binding: ListItemInfoPackageBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
