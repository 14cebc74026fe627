/*
 * Saves the permission answer as the notification setting, requests a push token when granted,
 * then opens login.
 */
package com.zenvelio.iptv.front.loader

class NotificationPermissionHandler(
    private val activity: LoaderActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        activity.prefs.notificationsEnabled = granted
        if (granted) {
            activity.tokenManager.requestToken()
        }
        activity.navigateToLoginScreen()
    }
}
