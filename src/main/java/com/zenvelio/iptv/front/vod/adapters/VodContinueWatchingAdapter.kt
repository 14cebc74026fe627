/*
 * Shows a list of VodItem posters using VodCompactListAdapter's PosterViewHolder, so rows look and
 * respond alike. updateDataWith replaces the whole list and redraws it; this adapter has no
 * filter.
 */
package com.zenvelio.iptv.front.vod.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.vod.VodItem

/**
 * Posters of the items the user started watching; a tap hands the item on to be played.
 */
class VodContinueWatchingAdapter(
    private val onItemClick: (VodItem) -> Unit
) : RecyclerView.Adapter<VodCompactListAdapter.PosterViewHolder>() {

    private val items = mutableListOf<VodItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodCompactListAdapter.PosterViewHolder =
        VodCompactListAdapter.PosterViewHolder.create(parent)

    override fun onBindViewHolder(holder: VodCompactListAdapter.PosterViewHolder, position: Int) {
        holder.bind(items[position], onItemClick)
    }

    fun updateDataWith(items: List<VodItem>) {
        // The items are copied into this adapter's own list, so later changes to the caller's list
        // show only after the next call.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
