/*
 * Drives Google Play in-app updates from an activity's lifecycle. On create it fetches update info
 * and, when an update is available, picks a flexible or immediate flow from the update priority
 * and from how many days the installed version is stale. On resume it either reports a finished
 * flexible download through downloadCompletedCallback or restarts an immediate flow that is still
 * in progress. The last flow type started decides which of these checks onResume makes, and
 * update() installs a downloaded flexible update. The install state listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.zenvelio.iptv.shared.utils

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import unnamed.InAppUpdateStateListener

class InAppUpdate(
    private var activity: Activity,
    internal val downloadCompletedCallback: () -> Unit
) : DefaultLifecycleObserver {

    /**
     * This starts at FLEXIBLE, so onResume checks for a finished download even before any flow
     * has started.
     */
    private var updateType = AppUpdateType.FLEXIBLE

    /**
     * The manager is built from the activity on first use rather than at construction.
     */
    private val appUpdateManagerLazy = lazy { AppUpdateManagerFactory.create(activity) }

    private val appUpdateManager get() = appUpdateManagerLazy.value

    private val installStateListener = InAppUpdateStateListener(this)

    private fun startUpdate(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // The type is recorded only after the flow request is made, so onResume then checks the
        // state that belongs to the flow actually started.
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, activity, REQ_CODE)
        this.updateType = updateType
    }

    companion object {
        private const val REQ_CODE = 501
    }

    /**
     * Results with REQ_CODE come from this class's flows; both they and any other request code are
     * only logged, with no retry.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQ_CODE) {
            if (resultCode != RESULT_OK) {
                Log.e("ERROR", "Update flow failed! Request code: $resultCode")
            } else {
                Log.e("SUCCESS", "App updated!")
            }
        } else {
            Log.e("ERROR", "Update flow failed! Result code: $requestCode")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Priority picks thresholds on clientVersionStalenessDays. For example, priority 2
                // with 45 stale days fails the 90-day immediate check and passes the 30-day
                // flexible one, so a flexible flow starts; with null staleness nothing starts.
                when (info.updatePriority()) {
                    1 -> {
                        // Priority 1 starts a flexible flow at once, without checking staleness or
                        // whether that type is allowed.
                        startUpdate(info, AppUpdateType.FLEXIBLE)
                    }
                    2 -> {
                        val stalenessDays = info.clientVersionStalenessDays()
                        if (stalenessDays != null && stalenessDays >= 90 && info.isUpdateTypeAllowed(
                                AppUpdateType.IMMEDIATE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        } else if (stalenessDays != null && stalenessDays >= 30 && info.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.FLEXIBLE)
                        }
                    }
                    3 -> {
                        val stalenessDays = info.clientVersionStalenessDays()
                        // For example, 20 stale days is under 30, so no immediate flow starts, but
                        // it is at least 15, so a flexible one starts if allowed.
                        if (stalenessDays != null && stalenessDays >= 30 && info.isUpdateTypeAllowed(
                                AppUpdateType.IMMEDIATE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        } else if (stalenessDays != null && stalenessDays >= 15 && info.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.FLEXIBLE)
                        }
                    }
                    4 -> {
                        val stalenessDays = info.clientVersionStalenessDays()
                        if (stalenessDays != null && stalenessDays >= 5 && info.isUpdateTypeAllowed(
                                AppUpdateType.IMMEDIATE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        } else if (stalenessDays != null && stalenessDays >= 3 && info.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.FLEXIBLE)
                        }
                    }
                    5 -> {
                        // Priority 5 forces an immediate flow whatever the staleness; if that type
                        // is not allowed, nothing starts.
                        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        }
                    }
                    else -> {
                        // Any other priority, including 0, uses the same 5- and 3-day thresholds
                        // as priority 4.
                        val stalenessDays = info.clientVersionStalenessDays()
                        if (stalenessDays != null && stalenessDays >= 5 && info.isUpdateTypeAllowed(
                                AppUpdateType.IMMEDIATE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.IMMEDIATE)
                        } else if (stalenessDays != null && stalenessDays >= 3 && info.isUpdateTypeAllowed(
                                AppUpdateType.FLEXIBLE
                            )
                        ) {
                            startUpdate(info, AppUpdateType.FLEXIBLE)
                        }
                    }
                }
            }
        }
        // Registered without waiting for the info request, so install state changes reach the
        // listener even when no flow is started here.
        appUpdateManager.registerListener(installStateListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        appUpdateManager.unregisterListener(installStateListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            when (updateType) {
                AppUpdateType.FLEXIBLE -> {
                    if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        // This fires on every resume while the download sits unapplied, so the
                        // receiver may see it more than once.
                        downloadCompletedCallback()
                    }
                }
                AppUpdateType.IMMEDIATE -> {
                    // Any other availability state leaves the immediate flow alone.
                    if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                    ) {
                        //If an in-app update is already running, resume the update.
                        startUpdate(info, AppUpdateType.IMMEDIATE)
                    }
                }
            }
        }
    }

    /**
     * completeUpdate applies a flexible update that has finished downloading, so it belongs after
     * downloadCompletedCallback has fired.
     */
    fun update() {
        appUpdateManager.completeUpdate()
    }
}
