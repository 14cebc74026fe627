package unnamed

import android.content.DialogInterface

/**
 * Answers callback with the value fixed at construction, whichever button index is pressed.
 */
class PlayClickListener(
    private val value: Boolean,
    private val callback: (Boolean) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        callback(value)
    }
}
