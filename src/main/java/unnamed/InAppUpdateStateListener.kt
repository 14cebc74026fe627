/*
 * Listens for Play Core install-state changes and fires the update's download-completed callback
 * only when the status is DOWNLOADED; every other status is ignored.
 */
package unnamed

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.zenvelio.iptv.shared.utils.InAppUpdate

internal class InAppUpdateStateListener(private val inAppUpdate: InAppUpdate) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                inAppUpdate.downloadCompletedCallback.invoke()
            }
        }
    }
}
