/*
 * Saves the chosen notification setting, requests a push token when enabled, then continues to the
 * login screen.
 */
package com.zenvelio.iptv.front.loader

class NotificationSettingHandler(
    private val activity: LoaderActivity,
) : Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        activity.prefs.notificationsEnabled = enabled
        if (enabled) {
            activity.tokenManager.requestToken()
        }
        activity.navigateToLoginScreen()
    }
}
