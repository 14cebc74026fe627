/*
 * One click listener serves two list views, and the four untyped constructor values are cast to
 * whatever types the action code calls for. Each branch casts before doing anything, so values
 * that do not match the action throw ClassCastException on click, not at construction.
 */
package unnamed

import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.go4yu.tv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgFullViewHolder
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.radio.RadioViewHolder
import com.zenvelio.iptv.shared.utils.bytesEqualTo
import com.zenvelio.iptv.shared.utils.cetNowTime

/**
 * Action 0 opens the details of an EPG programme that has already started;
 * any other action toggles the favorite icon of a radio item.
 */
class ItemClickListener(
    private val target: Any?,
    private val callback: Any?,
    private val item: Parcelable?,
    private val holder: RecyclerView.ViewHolder?,
    private val action: Int
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val programme = target as ChannelEpgProgramme
                // The callback is cast as nullable, so a null callback leaves the click without
                // effect.
                val epgCallback = callback as EpgFragment.Callback?
                val channel = item as Channel
                val epgDataHolder = holder as EpgFullViewHolder
                // The start must be strictly before the current CET time, so a programme starting
                // exactly now or later is ignored.
                if (programme.startInDateTime.isBefore(cetNowTime()) && epgCallback != null) {
                    epgCallback.openEpgDetails(channel, programme, epgDataHolder.bindingAdapterPosition)
                }
            }
            else -> {
                val favButton = target as AppCompatImageButton
                // This cast only checks for a three-argument function, hence the unchecked
                // suppression on onClick; wrong parameter types fail only when it is called.
                val playCallback = callback as (RadioListItem, Int, Boolean) -> Unit
                val radioListItem = item as RadioListItem
                val radioDataHolder = holder as RadioViewHolder
                // The current drawable is compared through bytesEqualTo against a freshly loaded
                // unselected icon: on a match the icon switches to selected, and otherwise it goes
                // back to unselected.
                if (favButton.drawable.bytesEqualTo(ContextCompat.getDrawable(favButton.context, R.drawable.ic_favorite_unselected))) {
                    favButton.setImageResource(R.drawable.ic_favorite_selected)
                } else {
                    favButton.setImageResource(R.drawable.ic_favorite_unselected)
                }
                // The callback receives the holder's layout position and true, whichever way the
                // icon flipped.
                playCallback(radioListItem, radioDataHolder.layoutPosition, true)
            }
        }
    }
}
