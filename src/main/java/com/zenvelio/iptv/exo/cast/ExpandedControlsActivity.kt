/*
 * Stands in for the cast expanded-controls screen but closes itself each time it resumes, so it
 * does not stay visible. Its context is wrapped with the locale stored in preferences.
 */
package com.zenvelio.iptv.exo.cast

import android.content.Context
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.RuntimeLocaleChanger
import org.koin.android.ext.android.inject

class ExpandedControlsActivity : ExpandedControllerActivity() {

    internal val prefs by inject<Prefs>()

    override fun onResume() {
        super.onResume()
        finish()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(RuntimeLocaleChanger.wrapContext(base, prefs))
    }
}
