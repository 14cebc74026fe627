package com.zenvelio.iptv.front.radio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.databinding.ListItemRadioBinding

/**
 * Stations of the selected group, narrowed by the search filter. The playing station is kept by
 * name, so it stays marked when the list is filtered or updated.
 */
class RadioListAdapter(
    private val callback: (RadioListItem, Int, Boolean) -> Unit
) : RecyclerView.Adapter<RadioViewHolder>(), Filterable {

    private val allRadios = mutableListOf<RadioListItem>()
    private val shownRadios = mutableListOf<RadioListItem>()
    private var filterText = ""
    private var playingName: String? = null
    private var nowPlaying: String? = null

    override fun getItemCount(): Int = shownRadios.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder =
        RadioViewHolder(ListItemRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val item = shownRadios[position]
        holder.bind(item, playingName != null && item.radio.name == playingName, nowPlaying, callback)
    }

    /** Another group: its stations replace the list. */
    fun setRadios(radios: List<RadioListItem?>) {
        allRadios.clear()
        allRadios.addAll(radios.filterNotNull())
        applyFilter()
    }

    /** The same group after a station update; the filter and the playing station stay. */
    fun updateRadios(radios: List<RadioListItem?>) = setRadios(radios)

    /** Tapping the playing station again stops it, any other station becomes the playing one. */
    @Suppress("UNUSED_PARAMETER")
    fun setPlaying(name: String, index: Int) {
        playingName = if (playingName == name) null else name
        nowPlaying = null
        notifyDataSetChanged()
    }

    fun resetPlaying() {
        playingName = null
        nowPlaying = null
        notifyDataSetChanged()
    }

    fun updateCurrentlyPlaying(info: IcyInfo) {
        nowPlaying = info.title
        notifyDataSetChanged()
    }

    private fun applyFilter() {
        shownRadios.clear()
        shownRadios.addAll(matching(filterText))
        notifyDataSetChanged()
    }

    private fun matching(text: String): List<RadioListItem> =
        allRadios.toList().filter { text.isEmpty() || it.radio.name?.contains(text, ignoreCase = true) == true }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val matches = matching(constraint?.toString().orEmpty())
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            filterText = constraint?.toString().orEmpty()
            shownRadios.clear()
            shownRadios.addAll(results?.values as? List<RadioListItem> ?: allRadios)
            notifyDataSetChanged()
        }
    }
}
