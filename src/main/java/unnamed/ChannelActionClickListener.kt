/*
 * Routes a click to one of three handlers chosen by mode, casting the untyped callback, arg and
 * extra to the types that mode expects; a mismatched type throws ClassCastException. Mode 0 and
 * any value other than 1 call a (Channel, Int) callback with the holder's adapter position, then
 * set the favorite icon on the given button to the negation of channel.favorite.
 */
package unnamed

import android.view.View

import androidx.appcompat.widget.AppCompatImageButton

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelFullViewHolder
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgFullViewHolder
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.main.listings.ChannelListingsViewHolder
import com.zenvelio.iptv.utils.handleFavorite

class ChannelActionClickListener(
    private val callback: Any?,
    private val channel: Channel,
    private val arg: Any,
    private val extra: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                (callback as (Channel, Int) -> Unit).invoke(
                    channel,
                    (arg as ChannelFullViewHolder).bindingAdapterPosition
                )
                (extra as AppCompatImageButton).handleFavorite(!channel.favorite)
            }
            // Mode 1 passes the programme and the EPG holder's adapter position to the fragment
            // callback; a null callback makes the click do nothing.
            1 -> {
                (callback as EpgFragment.Callback?)?.playEpgInDetails(
                    channel,
                    arg as ChannelEpgProgramme,
                    (extra as EpgFullViewHolder).bindingAdapterPosition
                )
            }
            else -> {
                (callback as (Channel, Int) -> Unit).invoke(
                    channel,
                    (arg as ChannelListingsViewHolder).bindingAdapterPosition
                )
                (extra as AppCompatImageButton).handleFavorite(!channel.favorite)
            }
        }
    }
}
