/*
 * Narrows the cast route chooser: each candidate route is logged, then kept only when its
 * description contains Chromecast.
 */
package com.zenvelio.iptv.exo.cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.media.MediaRouter
import timber.log.Timber

class CustomMediaRouteChooserDialog : MediaRouteChooserDialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int) : super(context, theme)

    override fun onFilterRoute(route: MediaRouter.RouteInfo): Boolean {
        Timber.i("${route.description} - ${route.name}")
        // A null description gives false, hiding the route.
        return route.description?.contains("Chromecast") ?: false
    }
}
