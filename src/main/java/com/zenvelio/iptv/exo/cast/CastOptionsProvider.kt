package com.zenvelio.iptv.exo.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.zenvelio.iptv.R

/**
 * Named in the manifest for CastContext: the receiver app and the expanded controller screen.
 */
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions =
        CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.receiver_app_id))
            .setCastMediaOptions(
                CastMediaOptions.Builder()
                    .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
                    .build()
            )
            .build()

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
