/*
 * Builds a non-cancellable info dialog with a promo icon on the given activity, shows it and
 * stores the shown dialog in dialogRef.element; its only button, OK, passes the fixed code to
 * callback.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

/**
 * Shows the server's promo-code message; OK hands the server code to callback, which decides
 * whether anything is refreshed.
 */
class PromoAcceptedDialogRunnable(
    private val activity: Activity,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val message: String?,
    private val callback: (Int) -> Unit,
    private val code: Int
) : Runnable {
    override fun run() {
        // A finishing activity gets no dialog, and dialogRef then keeps whatever it held before.
        if (activity.isFinishing) {
            return
        }
        // Without cancel or a second button, back and outside taps do not close it, so only OK
        // closes it from the user's side.
        dialogRef.element = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
            .setTitle(R.string.info_text)
            .setIcon(R.drawable.ic_promo_code)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok_text) { _, _ -> callback(code) }
            .show()
    }
}
