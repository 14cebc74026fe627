/*
 * Shows one of two dialogs on the given activity and stores the resulting AlertDialog in
 * dialogRef, so holders of the same reference can reach it later. Variant 0 builds a promo-code
 * input dialog whose OK button hands the EditText and callback to DialogClickListener. Every other
 * variant shows a session-expired message whose only button hands callback to LogoutClickListener.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

internal class DialogRunnable(private val activity: Activity, private val dialogRef: Ref.ObjectRef<AlertDialog>, private val callback: Any, private val variant: Int) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                // A finishing activity gets no dialog, and dialogRef then keeps whatever value it
                // held before; the same check guards the other branch.
                if (!activity.isFinishing) {
                    val rootView = LayoutInflater.from(activity).inflate(R.layout.input_promo_code_dialog, null)
                    val input = rootView.findViewById<View>(R.id.input_promo_code) as EditText
                    val dialog = MaterialAlertDialogBuilder(activity)
                    dialog.setIcon(R.drawable.ic_promo_code)
                    dialog.setTitle(R.string.input_promo_code)
                    dialog.setCancelable(true)
                    dialog.setView(rootView)
                    dialog.setPositiveButton(R.string.ok_text, DialogClickListener(input, callback, 1))
                    dialog.setNegativeButton(R.string.cancel_text, DialogDismissListener(2))
                    dialogRef.element = dialog.show()
                }
            }
            else -> {
                if (!activity.isFinishing) {
                    dialogRef.element = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
                        .setMessage(R.string.session_expired_message)
                        .setPositiveButton(activity.getString(R.string.logout_text), LogoutClickListener(3, callback))
                        .show()
                }
            }
        }
    }
}
