/*
 * Shows a non-cancelable info dialog on the activity. The OK button is wired to the callback, and
 * a Cancel button is added when showCancel is true. The shown dialog is stored in the shared
 * reference so the caller can reach it later. If the platform title divider is present, it is then
 * tinted with the accent color.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class ShowAlertDialogRunnable(private val activity: Activity, private val message: String?, private val showCancel: Boolean, private val dialogRef: Ref.ObjectRef<AlertDialog>, private val callback: () -> Unit) : Runnable {
    override fun run() {
        // A finishing activity gets no dialog, so none is attached to a window that is going away.
        if (activity.isFinishing) {
            return
        }

        val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)

        with(builder) {
            setMessage(message)
            setTitle(activity.getString(R.string.info_text))
            // Back presses and outside taps do not close it; only the buttons do.
            setCancelable(false)
            setIcon(android.R.drawable.ic_dialog_info)
            setPositiveButton(
                activity.getString(R.string.ok_text),
                CallbackClickListener(callback, 0)
            )

            if (showCancel) {
                setNegativeButton(activity.getString(R.string.cancel_text), DialogDismissListener(1))
            }
        }

        // The reference must be set before the divider lookup below, because that lookup reads the
        // dialog from it.
        dialogRef.element = builder.show()

        // If the platform has no such id, this returns 0. No view matches it, so nothing is
        // tinted.
        val dividerId = activity.resources.getIdentifier("titleDivider", "id", "android")
        val divider = dialogRef.element?.findViewById<View>(dividerId)

        divider?.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent))
    }
}
