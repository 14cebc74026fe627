package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.vod.VodListActivity

/**
 * Kind 5 opens the channel search of MainActivity and kind 0 that of VodListActivity: every other
 * menu item is hidden while searching. Kind 2 reports a tap on a searched channel with its row,
 * and kind 1 a tap on a programme row with its channel. Each kind casts the fields to its own
 * types, so a mismatch throws ClassCastException on click.
 */
class SearchClickListener(
    private val target: Any,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    constructor(activity: VodListActivity, menu: Menu, item: MenuItem) : this(activity, 0, menu, item)

    constructor(
        programme: ChannelEpgProgramme,
        callback: (Channel, ChannelEpgProgramme) -> Unit,
        channel: Channel
    ) : this(programme, 1, callback, channel)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val menu = first as Menu
                val item = second as MenuItem
                for (i in 0 until menu.size()) {
                    val menuItem = menu.getItem(i)
                    if (menuItem != item) menuItem.isVisible = false
                }
            }
            1 -> (first as (Channel, ChannelEpgProgramme) -> Unit).invoke(
                second as Channel,
                target as ChannelEpgProgramme
            )
            2 -> (target as (Channel, Int) -> Unit).invoke(
                first as Channel,
                (second as RecyclerView.ViewHolder).bindingAdapterPosition
            )
            else -> (target as MainActivity).setMenuItemsVisible(first as Menu, second as MenuItem, false)
        }
    }
}
