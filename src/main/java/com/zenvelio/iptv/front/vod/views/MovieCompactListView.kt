package com.zenvelio.iptv.front.vod.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.databinding.MovieCompactListViewBinding

/**
 * A titled, horizontally scrolling row of posters with a "view all" button, one per section of
 * the video club.
 */
class MovieCompactListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = MovieCompactListViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        binding.compactListItems.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    fun setTitle(title: String?) {
        binding.compactListTitle.text = title
    }

    fun setRecyclerViewAdapter(adapter: RecyclerView.Adapter<*>?) {
        binding.compactListItems.adapter = adapter
    }

    fun setViewAllButtonOnClickListener(listener: View.OnClickListener?) {
        binding.compactListViewAll.setOnClickListener(listener)
    }
}
