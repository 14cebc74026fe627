package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

class SettingsClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // Only kind 0 is built, from the offline dialog: it opens the device's network settings.
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
