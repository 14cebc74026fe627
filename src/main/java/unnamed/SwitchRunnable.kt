/*
 * Dispatches six UI tasks, kinds 10 to 15, each taking two untyped arguments cast to the types
 * that kind needs. They swap the home fragment, show a toast, switch the main screen's channel
 * group, select a tab or replay the stored channel, show a verification info dialog, and focus a
 * text field with the keyboard. Kind 12 changes state held by the main activity: its adapters, EPG
 * cache, selected group and EPG request.
 */
package unnamed

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.go4yu.tv.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.althome.AltHomeActivity
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.main.MainActivity
import com.zenvelio.iptv.front.newuser.CodeVerificationActivity
import com.zenvelio.iptv.front.newuser.NewUserActivity
import com.zenvelio.iptv.shared.utils.showKeyboardOn
import timber.log.Timber

// Runs one of several posted tasks; [kind] selects which one.
class SwitchRunnable(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        // Any kind not listed, negative ones included, does nothing.
        when (kind) {
            // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
            // state, but the change is lost if that saved state is later restored.
            10 -> {
                val activity = first as AltHomeActivity
                val fragment = second as Fragment
                activity.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss()
            }
            11 -> {
                val activity = first as AppBaseActivity
                val message = second as String
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            12 -> {
                val activity = first as MainActivity
                val group = second as ChannelGroup?
                activity.scrollSyncHelper?.checkAndRemovePlayingViews()
                // Only a non-null group reloads both adapters and clears the per-channel EPG
                // cache; a null group leaves the lists as they were.
                if (group != null) {
                    val channels = activity.cachedData.findChannelsForGroup(group.id)
                    activity.channelListingsAdapter?.setChannels(channels)
                    activity.channelPreviewsAdapter?.updateChannels(channels)
                    activity.epgByChannel.clear()
                }
                // selectedGroup is set even when the group is null, and the EPG request then
                // receives null channels.
                activity.selectedGroup = group
                activity.channelsEpgViewModel.getEpgFor(group?.channels)
            }
            13 -> {
                val tab = first as TabLayout.Tab?
                val activity = second as MainActivity
                // A null tab, or one that is already selected, skips select() and jumps straight
                // to the stored channel position instead.
                if (tab != null && !tab.isSelected) {
                    tab.select()
                } else {
                    activity.scrollSyncHelper?.goAndPlayAtPosition(activity.selectedChannelPosition)
                    Timber.e(StringHelper.concat("select tab position ", activity.selectedGroupPosition))
                }
            }
            14 -> {
                val activity = first as CodeVerificationActivity
                val response = second as String
                // A finishing activity shows nothing and keeps its current dialog.
                if (!activity.isFinishing) {
                    activity.dialog = DialogManager.showInfo(
                        activity,
                        response,
                        false,
                        CodeVerificationActivity.DismissDialogAction(activity)
                    )
                }
            }
            15 -> {
                val input = first as TextInputEditText
                val activity = second as NewUserActivity
                input.requestFocus()
                activity.showKeyboardOn(input)
            }
        }
    }
}
