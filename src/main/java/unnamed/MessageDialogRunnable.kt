package unnamed

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

/**
 * Kind 0 asks to confirm a phone number and answers through a (Boolean) -> Unit; any other kind
 * shows an error whose OK button runs the given listener, or only closes when it is null.
 */
class MessageDialogRunnable(
    private val activity: Activity,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val message: String?,
    private val action: Any?,
    private val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // On a finishing activity nothing is shown and dialogRef keeps its old value.
        if (activity.isFinishing) {
            return
        }
        val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
            .setMessage(message)
            .setCancelable(false)
        when (kind) {
            0 -> {
                val callback = action as (Boolean) -> Unit
                // OK confirms the number; Cancel answers false so the caller can return to editing.
                builder.setTitle(R.string.info_text)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.ok_text, PlayClickListener(true, callback))
                    .setNegativeButton(R.string.cancel_text, PlayClickListener(false, callback))
            }
            else -> {
                builder.setTitle(R.string.error_dialog_title)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(R.string.ok_text, action as DialogInterface.OnClickListener?)
            }
        }
        // The shown dialog is stored so the owner can dismiss it later.
        dialogRef.element = builder.show()
    }
}
