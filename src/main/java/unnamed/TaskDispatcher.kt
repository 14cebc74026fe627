/*
 * Runs one of two queued actions, picked by selector, and casts its four untyped fields to the
 * types that case needs. Selector 2 passes an upstream-discarded event to a media source listener,
 * using the dispatcher's window index. Any other selector shows a dialog with the given message
 * and one confirm button wired to the callback. The dialog is stored in the shared Ref, so code
 * that holds the Ref can reach it.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class TaskDispatcher(
    val selector: Int,
    val owner: Any,
    val context: Any,
    val callback: Any,
    val event: Any
) : Runnable {
    override fun run() {
        when (selector) {
            // A field of the wrong type throws ClassCastException here.
            2 -> (context as MediaSourceEventListener).onUpstreamDiscarded(
                (owner as MediaSourceEventListener.EventDispatcher).windowIndex,
                callback as MediaSource.MediaPeriodId,
                event as MediaLoadData,
            )

            else -> {
                val activity = owner as Activity
                val dialog = context as Ref.ObjectRef<AlertDialog?>
                val message = callback as String
                val onConfirm = event as () -> Unit
                // When the activity is finishing, no dialog is shown and the Ref keeps whatever
                // value it held before.
                if (!activity.isFinishing) {
                    // Because setCancelable(false) is set, back presses and outside touches do not
                    // dismiss the dialog.
                    dialog.element = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(
                            activity.getString(R.string.go_to_my_account),
                            CallbackClickListener(onConfirm, 1)
                        )
                        .show()
                }
            }
        }
    }
}
