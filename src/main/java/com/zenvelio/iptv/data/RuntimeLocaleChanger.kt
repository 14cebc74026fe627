/*
 * Turns Prefs.locale into a Locale and applies it. wrapContext returns a new context carrying that
 * locale, and overrideLocale changes the process default locale and the given context's resources
 * in place.
 */
package com.zenvelio.iptv.data

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the locale stored in Prefs ("en", or language and country such as "sr_RS") to a
 * context's configuration.
 */
object RuntimeLocaleChanger {

    /**
     * Throws NullPointerException when context is null.
     */
    fun wrapContext(context: Context?, prefs: Prefs): Context {
        val configuration = Configuration(context!!.resources.configuration)
        configuration.setLocale(localeOf(prefs))
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    fun overrideLocale(context: Context, prefs: Prefs) {
        val locale = localeOf(prefs)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * For example, "sr_RS" gives Locale("sr", "RS") and "en" gives Locale("en"); any part after
     * the second is ignored.
     */
    private fun localeOf(prefs: Prefs): Locale {
        val parts = prefs.locale.split('_')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }
}
