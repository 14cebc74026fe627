package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

/**
 * Kind 0 confirms a language change, 1 asks to allow notifications, 2 warns about mobile data and
 * any other kind reports that the channel is not available at the user's location.
 */
class ToggleDialogRunnable(
    private val activity: Activity,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val callback: (Boolean) -> Unit,
    private val kind: Int
) : Runnable {
    override fun run() {
        // On a finishing activity nothing is shown and dialogRef keeps its old value.
        if (activity.isFinishing) {
            return
        }
        // None of these dialogs can be cancelled, so each closes only through its buttons.
        val builder = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style).setCancelable(false)
        when (kind) {
            // Language and notifications answer both ways: their callers store the answer or
            // re-sync their controls either way.
            0 -> builder.setTitle(R.string.label_language)
                .setMessage(R.string.language_change_message)
                .setPositiveButton(R.string.ok_text, PlayClickListener(true, callback))
                .setNegativeButton(R.string.cancel_text, PlayClickListener(false, callback))
            1 -> builder.setTitle(R.string.info_text)
                .setMessage(R.string.notifications_message)
                .setPositiveButton(R.string.ok_text, PlayClickListener(true, callback))
                .setNegativeButton(R.string.cancel_text, PlayClickListener(false, callback))
            // Its callers play whatever the answer, so Close only dismisses.
            2 -> builder.setTitle(R.string.label_warning)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(R.string.info_mobile_network_connection)
                .setPositiveButton(R.string.play_text, PlayClickListener(true, callback))
                .setNegativeButton(R.string.label_close, null)
            else -> builder.setTitle(R.string.info_text)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(R.string.location_unsupported_message)
                .setPositiveButton(R.string.ok_text, PlayClickListener(true, callback))
        }
        // The shown dialog is stored so the owner can dismiss it later.
        dialogRef.element = builder.show()
    }
}
