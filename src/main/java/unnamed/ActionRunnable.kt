/*
 * Runs one deferred action on target, chosen by kind: calling a lambda, showing player controls,
 * scrolling to position zero and playing, showing an info dialog, refreshing one of three player
 * screens, or focusing a View. Each branch casts target once and makes one call, and nothing is
 * kept between runs.
 */
package unnamed

import android.view.View

import com.go4yu.tv.R
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.channels.ChannelPlayerActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

/**
 * kind selects the action, and target must have the type that branch casts to, or run throws
 * ClassCastException. Any kind not listed treats target as a View.
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 ->
                (target as (() -> Unit))()
            5 -> {
                val activity = target as ChannelPlayerActivity
                // Runs only while controlsToggled is false, so the controller is asked to show
                // controls just that once; a null controller makes this a no-op.
                if (!activity.controlsToggled) {
                    activity.fullScreenController?.toggleControls(true)
                }
            }
            6 ->
                (target as MainActivity).scrollSyncHelper?.goAndPlayAtPosition(0)
            7 -> {
                val activity = target as NewUserActivity
                // No dialog is shown once the activity is finishing; otherwise the new dialog
                // replaces whatever reference the activity held in its dialog field.
                if (!activity.isFinishing) {
                    activity.dialog = DialogManager.showInfo(
                        activity,
                        activity.getString(R.string.sms_code_sent),
                        false,
                        NewUserActivity.DismissDialogFirst(activity)
                    )
                }
            }
            8 ->
                (target as PreviewPlayerActivity).updateView()
            9 ->
                (target as MoviePlayerActivity).updateView()
            10 ->
                (target as TvShowPlayerActivity).updateView()
            else ->
                (target as View).requestFocus()
        }
    }
}
