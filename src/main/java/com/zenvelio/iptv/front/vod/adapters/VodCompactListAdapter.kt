/*
 * Shows VodItem posters from two lists. allItems holds everything set through updateDataWith, and
 * shownItems holds what the list draws. The filter builds its matches from a copy of allItems off
 * the main thread. publishResults then swaps them into shownItems and redraws. PosterViewHolder is
 * also used by VodContinueWatchingAdapter, so both lists bind posters and taps the same way.
 */
package com.zenvelio.iptv.front.vod.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.databinding.VodFeaturedLayoutBinding
import com.zenvelio.iptv.shared.utils.loadImageFrom

/**
 * Posters of movies and shows; a tap hands the item to onItemSelected. The filter narrows the
 * posters by title.
 */
class VodCompactListAdapter(
    private val onItemSelected: (VodItem) -> Unit
) : RecyclerView.Adapter<VodCompactListAdapter.PosterViewHolder>(), Filterable {

    class PosterViewHolder(private val binding: VodFeaturedLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VodItem, onClick: (VodItem) -> Unit) {
            binding.vodFeaturedPoster.loadImageFrom(item.smallPosterUrl, item.posterUrl)
            // The title becomes the content description, so accessibility services can name the
            // poster.
            binding.vodFeaturedPoster.contentDescription = item.title
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now.
            binding.root.setOnClickListener { onClick(item) }
        }

        companion object {
            fun create(parent: ViewGroup) =
                PosterViewHolder(VodFeaturedLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    private val allItems = mutableListOf<VodItem>()
    private val shownItems = mutableListOf<VodItem>()

    override fun getItemCount(): Int = shownItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder =
        PosterViewHolder.create(parent)

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        holder.bind(shownItems[position], onItemSelected)
    }

    fun updateDataWith(items: List<VodItem>) {
        allItems.clear()
        allItems.addAll(items)
        shownItems.clear()
        // All items are shown again, so the text of any earlier filter no longer applies.
        shownItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString().orEmpty()
            // Filtering works on a copy of allItems. Empty text keeps every item, and an item with
            // a null title never matches other text. For example, "star" matches the title "Lone
            // Star".
            val matches = allItems.toList().filter { text.isEmpty() || it.title?.contains(text, ignoreCase = true) == true }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shownItems.clear()
            // When results are null or not a list, all items are shown.
            shownItems.addAll(results?.values as? List<VodItem> ?: allItems)
            notifyDataSetChanged()
        }
    }
}
