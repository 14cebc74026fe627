package com.zenvelio.iptv.front.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.databinding.AdvertItemBinding
import com.zenvelio.iptv.shared.utils.loadImageFrom

/**
 * One advert image per row. A tap on an advert with a link opens the link ([onOpenUrl]);
 * otherwise its action goes to [onAction].
 */
class RowAdvertsAdapter(
    private val rows: List<MobAdvertsResponse.Row>,
    private val onAction: (AdvertAction) -> Unit,
    private val onOpenUrl: (String) -> Unit,
) : RecyclerView.Adapter<RowAdvertsAdapter.ViewHolder>() {

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdvertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(rows[position])

    inner class ViewHolder(private val binding: AdvertItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: MobAdvertsResponse.Row) {
            binding.advertImage.loadImageFrom(row.imageUrl)
            binding.advertImage.setOnClickListener {
                val url = row.url
                val action = row.action
                if (!url.isNullOrEmpty()) onOpenUrl(url) else if (action != null) onAction(action)
            }
        }
    }
}
