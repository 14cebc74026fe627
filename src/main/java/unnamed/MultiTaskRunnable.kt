/*
 * Bundles three unrelated tasks behind one Runnable so each can be posted with up to three untyped
 * arguments. Kind 1 relays a DRM session manager error. Kind 3 shows a blocking no-internet
 * dialog. Kind 4 binds an EPG programme to the landscape channel controls and resets their seek
 * bar.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.go4yu.tv.R
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.front.channels.landscape.ChannelBottomControlsView
import com.zenvelio.iptv.front.channels.landscape.SeekBarListener
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.hide
import com.zenvelio.iptv.shared.utils.isValidContext
import com.zenvelio.iptv.shared.utils.loadImageFrom
import kotlin.jvm.internal.Ref

// Runs one of several posted tasks; [kind] selects which one.
class MultiTaskRunnable(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Runnable {
    /**
     * Each kind casts first, second and third to fixed types; a mismatch throws
     * ClassCastException at run time.
     */
    override fun run() {
        // Kinds other than 1, 3 and 4 fall through the when and do nothing.
        when (kind) {
            // first supplies the window index and media period id, second receives the error, and
            // third is the error itself.
            1 -> (second as DrmSessionEventListener).onDrmSessionManagerError(
                    (first as DrmSessionEventListener.EventDispatcher).windowIndex,
                    (first as DrmSessionEventListener.EventDispatcher).mediaPeriodId,
                    third as Exception
                )
            3 -> {
                val activity = first as Activity
                // The new dialog is written back through this Ref so it outlives run(); a
                // finishing activity leaves the Ref unchanged.
                val dialog = second as Ref.ObjectRef<AlertDialog>
                val callback = third as () -> Unit
                if (!activity.isFinishing) {
                    // The dialog cannot be cancelled, so the user must pick a button: the negative
                    // one uses SettingsClickListener with the activity, and the positive one uses
                    // RetryClickListener with the callback.
                    dialog.element = MaterialAlertDialogBuilder(activity, R.style.AlertDialog_Style)
                        .setMessage(activity.getString(R.string.no_internet_connection_text))
                        .setTitle(activity.getString(R.string.info_text)).setCancelable(false)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setNegativeButton(activity.getString(R.string.open_settings_text), SettingsClickListener(activity, 0))
                        .setPositiveButton(activity.getString(R.string.retry_text), RetryClickListener(callback, 0)).show()
                }
            }
            4 -> {
                val view = first as ChannelBottomControlsView
                // The programme is stored on the view before binding because the seek bar setup
                // below reads it back from view.programme.
                val programme = second as ChannelEpgProgramme?
                val channel = third as Channel?
                view.programme = programme
                // Without a programme, only the details button and the progress layout are hidden;
                // the title, times and poster keep their earlier content.
                if (programme == null) {
                    view.binding.controlsShowHideDetailsButton.hide()
                    view.binding.progressLayout.hide()
                } else {
                    view.binding.controlsProgrammeTitleText.text = programme.title
                    view.binding.controlsProgrammeDescriptionText.text = programme.desc
                    view.binding.controlsStartTime.text = Utils.dateAsHmString(programme.start)
                    view.binding.controlsEndTime.text = Utils.dateAsHmString(programme.stop)
                    val image = programme.image
                    // The poster loads only with a non-empty image, a valid context and a known
                    // channel, whose iconUrl is passed alongside.
                    if (!image.isNullOrEmpty() && view.context != null) {
                        val context = view.context
                        if (context.isValidContext() && channel != null) {
                            view.binding.controlsProgrammePosterImage.loadImageFrom(programme.image, channel.iconUrl)
                        }
                    }
                    view.binding.progressLayout.visibility = View.VISIBLE
                    view.binding.controlsShowHideDetailsButton.visibility = View.VISIBLE
                }
                // Runs for null and non-null programmes alike: with no programme or no duration,
                // max falls back to 100 and the listener gets a null start time.
                val seekBar = view.binding.controlsProgressBar
                val startTime = view.programme?.startInDateTime
                seekBar.max = view.programme?.durationInSeconds ?: 100
                seekBar.setOnSeekBarChangeListener(SeekBarListener(view, startTime))
            }
        }
    }
}
