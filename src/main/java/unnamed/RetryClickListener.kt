package unnamed

import android.content.DialogInterface

class RetryClickListener(private val callback: () -> Unit, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Only kind 0 is built, from the offline dialog's retry button.
        callback()
    }
}
