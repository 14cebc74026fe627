package unnamed

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Opens the sheet tall enough for the whole content view. Only works for a BottomSheetDialog; any
 * other DialogInterface fails the cast.
 */
class ViewOnShowListener(private val view: View) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        (di as BottomSheetDialog).behavior.peekHeight = view.height
    }
}
