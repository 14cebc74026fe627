/*
 * Runs one deferred callback chosen by selector, with owner and argument acting as the receiver
 * and parameter of that callback. Three cases forward a library callback. Four cases touch app
 * screens: swapping a fragment, loading a channel icon, focusing a phone input with the keyboard,
 * and updating the radio list's playing item.
 */
package unnamed

import android.app.job.JobParameters
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.go4yu.tv.R
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.material.textfield.TextInputEditText
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.channels.ChannelDetailsActivity
import com.zenvelio.iptv.front.channels.landscape.PlayerTopControls
import com.zenvelio.iptv.front.login.billing.choose_login.BillingSmsFragment
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.shared.utils.isValidContext
import com.zenvelio.iptv.shared.utils.loadImageFrom
import com.zenvelio.iptv.shared.utils.showKeyboardOn

/**
 * The selector picks one of the cases, and any other value does nothing. The argument is cast per
 * case, so a wrong type throws ClassCastException when run.
 */
class UiCallbackDispatcher(
    val owner: Any,
    val argument: Any,
    val selector: Int
) : Runnable {
    override fun run() {
        when (selector) {
            // Cases 0, 3 and 7 deliver a library callback to owner or argument.
            0 -> (owner as ResourcesCompat.FontCallback).onFontRetrieved(
                argument as Typeface,
            )

            // Reports the job as finished with wantsReschedule set to false, so the scheduler is
            // not asked to run it again.
            3 -> (owner as JobInfoSchedulerService).jobFinished(
                argument as JobParameters, false,
            )

            // The network type is read from the observer when the task runs, not when it was
            // created.
            7 -> (argument as NetworkTypeObserver.Listener).onNetworkTypeChanged(
                (owner as NetworkTypeObserver).networkType,
            )

            // Replaces whatever fragment is in the container with the given one.
            12 -> {
                val activity = owner as ChannelDetailsActivity
                val fragment = argument as Fragment
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment)
                // commitAllowingStateLoss lets the replacement go through even after the activity
                // saved its state, but the change can then be lost if that state is restored.
                transaction.commitAllowingStateLoss()
            }

            13 -> {
                val controls = owner as PlayerTopControls
                val channel = argument as Channel
                val context = controls.context
                // Image loading is skipped when the controls have no context or isValidContext
                // rejects it.
                if (context == null || !context.isValidContext()) {
                    return
                }
                controls.binding.fullscreenChannelImage.loadImageFrom(channel.iconUrl)
            }

            14 -> {
                val phoneInput = owner as TextInputEditText
                val fragment = argument as BillingSmsFragment
                // The input takes focus first, and then the fragment shows the keyboard on its
                // phone input field.
                phoneInput.requestFocus()
                fragment.showKeyboardOn(fragment.binding.mtsPhoneInput)
            }

            15 -> {
                val activity = owner as RadioListActivity
                val metadata = argument as Metadata.Entry
                val adapter = activity.adapter
                // Before the list's adapter exists, the metadata update is dropped.
                if (adapter == null) {
                    return
                }
                // Only IcyInfo entries are expected here; any other entry type fails this cast.
                adapter.updateCurrentlyPlaying(metadata as IcyInfo)
            }

            else -> {
                // The loader screen's image callback has nothing left to do
            }
        }
    }
}
