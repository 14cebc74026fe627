package com.zenvelio.iptv.front.login.billing.choose_activation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenvelio.iptv.navigation.Navigation

/** Starts [intent] from [context], unless [activity] is already closing. */
internal fun startIntent(activity: Activity, intent: Intent, context: Context) {
    if (!activity.isFinishing) context.startActivity(intent)
}

/** Opens the dialog screen [screen] with [arguments] as its extras. */
internal fun startDialogFragment(activity: Activity, screen: Class<out Activity>, arguments: Bundle) {
    activity.startActivity(Intent(activity, screen).putExtras(arguments))
}

/** Leaves billing for the app's start screen. */
internal fun Context.startHomeFragment(activity: Activity) = Navigation.chooseAndStartActivity(activity)
