package unnamed

import android.content.DialogInterface

/**
 * Only kind 3 is built, by the session-expired dialog, whose callback is a (Boolean) -> Unit.
 */
class LogoutClickListener(private val kind: Int, private val callback: Any) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(di: DialogInterface, which: Int) {
        // The logout button is the dialog's only way out, so it always answers true.
        (callback as (Boolean) -> Unit).invoke(true)
    }
}
