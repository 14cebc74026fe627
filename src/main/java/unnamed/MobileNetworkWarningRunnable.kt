/*
 * When run, builds and shows a non-cancelable warning about playing over a mobile connection. It
 * stores the shown dialog in the shared ObjectRef, so other code holding the same reference can
 * reach it later.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class MobileNetworkWarningRunnable(
    private val activity: Activity,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val callback: (Boolean) -> Unit,
    private val playAnyway: Boolean
) : Runnable {
    override fun run() {
        // When the activity is finishing, nothing is shown and the ref keeps its previous value.
        if (!activity.isFinishing) {
            dialogRef.element = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
                .setMessage(R.string.info_mobile_network_connection)
                .setCancelable(false)
                .setTitle(R.string.label_warning)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(R.string.play_text, PlayClickListener(playAnyway, callback))
                .setNegativeButton(R.string.label_close, null)
                .show()
        }
    }
}
