/*
 * Runs when a dialog is shown and forces its material bottom sheet to open fully expanded while
 * staying dismissible by dragging it down. The index 0 branch and the else branch perform the same
 * steps.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.go4yu.tv.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandListener(private val index: Int): DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (index) {
            0 -> {
                // Casting requires the shown dialog to be a BottomSheetDialog; any other type, or
                // null, throws here.
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.isHideable = true
                // Setting the state at show time makes the sheet open at full height instead of in
                // its collapsed state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheetInternal =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                val behavior = BottomSheetBehavior.from(bottomSheetInternal)
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

        }
    }
}
