/*
 * Dialog click listener whose kind selects how target is cast and handled. Kind 0 runs target as a
 * function and then dismisses the dialog. Kinds 2 and 3 dismiss the owner's stored dialog, and
 * kinds 1 and 4 to 7 call callLogout on their activity. Any other kind is handled as
 * MoviePlayerActivity. A target that does not match its kind throws ClassCastException.
 */
package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity

class DispatchingClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                val cb = target as () -> Unit
                cb.invoke()
                di.dismiss()
            }
            1 -> (target as AltHomeActivity).callLogout()
            2 -> {
                (target as AppBaseActivity).dialog?.dismiss()
            }
            3 -> {
                (target as BaseFragment).dialog?.dismiss()
            }
            4 -> (target as VodCastAwareActivity).callLogout()
            5 -> {
                (target as ChannelDetailsActivity).callLogout()
            }
            6 -> {
                (target as ChannelPlayerActivity).callLogout()
            }
            7 -> (target as MainActivity).callLogout()
            else -> {
                (target as MoviePlayerActivity).callLogout()
            }
        }
    }
}
