package unnamed

import android.app.Activity
import android.text.format.DateUtils
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

/**
 * Offers to resume at seekTo, in seconds: OK answers seekTo and Cancel answers 0, the start.
 */
class ResumeMovieDialogRunnable(
    private val activity: Activity,
    private val dialogRef: Ref.ObjectRef<AlertDialog>,
    private val seekTo: Long,
    private val callback: (Long) -> Unit
) : Runnable {
    override fun run() {
        // On a finishing activity nothing is shown and dialogRef keeps its old value.
        if (activity.isFinishing) {
            return
        }
        // For example, 3725 seconds reads as "1:02:05" in the message.
        val message = activity.getString(R.string.resume_movie_message, DateUtils.formatElapsedTime(seekTo))
        dialogRef.element = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok_text) { _, _ -> callback(seekTo) }
            .setNegativeButton(R.string.cancel_text) { _, _ -> callback(0L) }
            .show()
    }
}
