/*
 * Dialog button listener that passes the EditText's text to a String callback only when it is
 * non-empty. It then dismisses the dialog.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText

class DialogClickListener(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            // Every kind expects an EditText and a String callback.
            else -> {
                // A target that is not an EditText throws ClassCastException here.
                target as EditText
                val callback = argument as (String) -> Unit

                val text = target.text.toString()
                // Whitespace such as " " still reaches the callback. Empty input only closes the
                // dialog.
                if (text.isNotEmpty()) {
                    callback(text)
                }

                di.dismiss()
            }
        }
    }

}
