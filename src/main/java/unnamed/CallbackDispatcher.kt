/*
 * Adapts one target object to several callback interfaces. The active branch is picked by id, and
 * target is cast to whatever type that branch needs, so a mismatched pair fails with
 * ClassCastException. Activity results go to a function for id 0, to LoaderActivity
 * notification-permission handling for id 9, and to LoginActivity for any other id. The critical
 * section, listener event and analytics logger paths forward to the metrics or event store, to a
 * Player.Listener and to the proxy's logger.
 */
package unnamed

import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.front.loader.NotificationPermissionHandler
import com.zenvelio.iptv.front.loader.NotificationSettingHandler
import com.zenvelio.iptv.front.login.LoginActivity

// Shared callback whose behaviour for activity results and critical sections depends on [id].
internal class CallbackDispatcher(
    private val target: Any?,
    private val id: Int
) : ActivityResultCallback<Any>, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any>, AnalyticsEventLogger {
    override fun onActivityResult(result: Any) {
        when (id) {
            // Id 0 forwards the raw result; the other branches read it as the Boolean permission
            // grant.
            0 -> (target as Function1<Any?, Unit>)(result)
            9 -> {
                val activity = target as LoaderActivity
                val granted = result as Boolean
                if (granted) {
                    // With the skip flag set, the grant is applied at once: notifications are
                    // enabled, a token is requested and loading resumes.
                    if (activity.skipNotificationsDialog) {
                        activity.prefs.notificationsEnabled = true
                        activity.tokenManager.requestToken()
                        activity.continueLoading()
                    } else {
                        // Otherwise a dialog is kept in activity.dialog; a grant gets
                        // NotificationPermissionHandler and a denial gets
                        // NotificationSettingHandler.
                        activity.dialog = DialogManager.showNotificationsDialog(
                            activity, NotificationPermissionHandler(activity)
                        )
                    }
                } else if (activity.skipNotificationsDialog) {
                    // A skipped denial disables notifications and resumes loading without
                    // requesting a token.
                    activity.prefs.notificationsEnabled = false
                    activity.continueLoading()
                } else {
                    activity.dialog = DialogManager.showNotificationsDialog(
                        activity, NotificationSettingHandler(activity)
                    )
                }
            }
            else -> {
                val activity = target as LoginActivity
                val granted = result as Boolean
                // The grant is stored either way, but a token is requested only when granted.
                activity.prefs.notificationsEnabled = granted
                if (granted) {
                    activity.tokenManager.requestToken()
                }
            }
        }
    }

    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackParametersChanged(target as PlaybackParameters)
    }

    override fun execute(): Any? {
        // Id 2 loads metrics and any other id cleans up the store, with the target cast to
        // EventStore.
        return when (id) {
            2 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> (target as EventStore).cleanUp()
        }
    }

    override fun logEvent(
        name: String,
        params: Bundle?
    ) {
        (target as AnalyticsDeferredProxy).analyticsEventLogger.logEvent(name, params)
    }
}
