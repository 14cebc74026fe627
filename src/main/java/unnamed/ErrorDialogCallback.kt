package unnamed

import android.content.DialogInterface
import com.zenvelio.iptv.front.base.AppBaseActivity

/**
 * OK of a play-URL error dialog: ids 1 (AltHomeActivity), 3 (ChannelDetailsActivity) and 6
 * (MainActivity) all close the activity's dialog and leave the screen as it is.
 */
class ErrorDialogCallback(private val activity: AppBaseActivity, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // The safe call does nothing when no dialog is set.
        activity.dialog?.dismiss()
    }
}
