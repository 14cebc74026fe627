/*
 * Writes one date into a day header row of the EPG list, formatted with Time.sdfDate.
 */
package com.zenvelio.iptv.front.channels.adapters.epg.simple

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.shared.utils.Time
import kotlinx.android.extensions.LayoutContainer
import java.util.Date

/**
 * Day header of EpgSimpleAdapter; list_item_programme_date is a single TextView.
 */
class EpgSimpleDateViewHolder(
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The cast needs the row's root view to be a TextView. A null date clears the text, so a
     * recycled header does not keep an old day.
     */
    fun bind(date: Date?) {
        (containerView as TextView).text = date?.let { Time.sdfDate.format(it) } ?: ""
    }
}
