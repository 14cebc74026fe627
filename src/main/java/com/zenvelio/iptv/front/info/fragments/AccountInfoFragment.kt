/*
 * Builds a plain RecyclerView in code, with no layout file, and fills it with the login and e-mail
 * from the cached account info. A private adapter puts each string into a simple one-line item.
 */
package com.zenvelio.iptv.front.info.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.databinding.SimpleListItem1Binding
import com.zenvelio.iptv.front.base.BaseFragment

/** The cached account's login and e-mail, one line each. */
class AccountInfoFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // listOfNotNull drops missing values. With no info the list is empty, and with only an
        // e-mail it holds one line.
        val lines = listOfNotNull(cachedData.info?.login, cachedData.info?.email)
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LinesAdapter(lines)
        }
    }

    /**
     * Uses the list given at creation. The list is built once per view, so changes to the cached
     * info show only when the view is created again.
     */
    private class LinesAdapter(private val lines: List<String>) : RecyclerView.Adapter<LinesAdapter.ViewHolder>() {
        override fun getItemCount() = lines.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(SimpleListItem1Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.text1.text = lines[position]
        }

        class ViewHolder(val binding: SimpleListItem1Binding) : RecyclerView.ViewHolder(binding.root)
    }
}
