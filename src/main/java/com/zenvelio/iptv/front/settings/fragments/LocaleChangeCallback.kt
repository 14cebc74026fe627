/*
 * Handles a yes/no answer about switching language. On yes, it saves the locale held in the shared
 * Ref to prefs and, if the fragment is still attached, clears the database and logs out. On either
 * answer, it re-syncs the fragment's radio buttons to the stored locale.
 */
package com.zenvelio.iptv.front.settings.fragments

import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class LocaleChangeCallback(
    private val fragment: LanguageSettingsFragment,
    private val localeRef: Ref.ObjectRef<Locale>
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // Locale.toString gives forms such as "en" or "sr_RS", the same strings
            // updateLanguageSelection matches.
            fragment.prefs.locale = localeRef.element.toString()
            if (fragment.context != null) {
                (fragment.activity as? SettingsActivity)?.cleanupViewModel?.clearDb()
                (fragment.activity as? AppBaseActivity)?.callLogout()
            }
        }
        // On a no answer this puts the check back on the stored language, undoing the user's tap.
        fragment.updateLanguageSelection()
    }
}
