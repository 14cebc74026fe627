/*
 * Dialog button listener: kind 0 dismisses the dialog, which must be non-null, and then runs the
 * callback; any other kind only runs the callback.
 */
package unnamed

import android.content.DialogInterface

class CallbackClickListener(
    val callback: () -> Unit,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                di!!.dismiss()
                callback()
            }
            else -> callback()
        }
    }
}
