/*
 * Makes a bottom sheet dialog open at full height when shown, by setting its peek height to the
 * display height and asking for a new layout.
 */
package unnamed

import android.content.DialogInterface
import android.content.res.Resources
import android.view.View
import com.go4yu.tv.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The listener must be set on a BottomSheetDialog; any other dialog makes this cast throw
        // ClassCastException.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // peek at the full screen height so the sheet opens fully
            val behavior: BottomSheetBehavior<*> = bottomSheetDialog.behavior
            // System metrics give the whole display height, for example 1920 px, so the peek
            // height covers the screen.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheet.parent.parent.requestLayout()
        }
    }
}
