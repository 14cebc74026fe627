package com.zenvelio.iptv.exo.cast

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

/** Gives the cast button a route chooser that lists Chromecast devices only. */
class ChromecastRouteDialogFactory : MediaRouteDialogFactory() {

    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment =
        ChromecastRouteChooserDialogFragment()

    class ChromecastRouteChooserDialogFragment : MediaRouteChooserDialogFragment() {
        override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog =
            CustomMediaRouteChooserDialog(context)
    }
}
