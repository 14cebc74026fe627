package com.zenvelio.iptv.front.settings.fragments

import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.settings.SettingsActivity
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class LocaleChangeCallback(
    private val fragment: LanguageSettingsFragment,
    private val localeRef: Ref.ObjectRef<Locale>
) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * The callback receives true when the change is confirmed. Either way the buttons are
     * re-synced from prefs, so a declined change puts the check back on the stored locale.
     */
    override fun invoke(p1: Boolean) {
        if (p1 == true) {
            val languageSettingsFragment: LanguageSettingsFragment = fragment
            val languageSettingsFragment2: LanguageSettingsFragment = fragment
            languageSettingsFragment.prefs.locale = localeRef.element.toString()
            // A null context means the fragment is detached, so the activity is not touched.
            if (languageSettingsFragment2.context != null) {
                (languageSettingsFragment2.activity as? SettingsActivity)?.cleanupViewModel?.clearDb()
                (languageSettingsFragment2.activity as? AppBaseActivity)?.callLogout()
            }
        }
        fragment.updateLanguageSelection()
    }
}
