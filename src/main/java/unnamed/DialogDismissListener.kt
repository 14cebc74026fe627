/*
 * Dialog button listener that closes the dialog in every mode; only mode 2 cancels instead of
 * dismissing, so only that mode also fires the dialog's cancel listener.
 */
package unnamed

import android.content.DialogInterface

class DialogDismissListener(private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.cancel()
            3 -> dialog.dismiss()
            4 -> dialog.dismiss()
            5 -> dialog.dismiss()
            6 -> dialog.dismiss()
            7 -> dialog.dismiss()
            8 -> dialog.dismiss()
            9 -> dialog.dismiss()
            10 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
