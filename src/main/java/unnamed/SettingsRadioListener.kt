/*
 * Radio-group listener for two settings screens, chosen by mode. Mode 0 stores the
 * preview-playback choice in the app settings prefs. Any other mode maps the checked language
 * button to a Locale. When that selection differs from the one the fragment recorded, it records
 * it and opens a language-change dialog whose callback receives the locale.
 */
package unnamed

import android.widget.RadioGroup

import com.go4yu.tv.R
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.settings.fragments.AppSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.LanguageSettingsFragment
import com.zenvelio.iptv.front.settings.fragments.LocaleChangeCallback

import java.util.Locale

import kotlin.jvm.internal.Ref

class SettingsRadioListener(private val fragment: BaseFragment, private val mode: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (mode) {
            0 -> {
                (fragment as AppSettingsFragment).prefs.preview =
                    when (checkedId) {
                        R.id.preview_playback_never -> 0
                        R.id.preview_playback_only_on_wifi -> 1
                        else -> 2
                    }

            }
            else -> {
                // Smart-casts the fragment so its language fields are reachable below; this throws
                // for any other fragment type.
                fragment as LanguageSettingsFragment
                // The ref holder, not the Locale itself, is handed to LocaleChangeCallback; an id
                // that matches no button keeps English.
                val locale = Ref.ObjectRef<Locale>()
                locale.element = Locale.ENGLISH
                when (checkedId) {
                    R.id.englishButton -> {
                        locale.element = Locale.ENGLISH
                    }
                    R.id.croatianButton -> {
                        locale.element = Locale("hr", "HR")
                    }
                    R.id.bosnianButton -> {
                        locale.element = Locale("bs", "BA")
                    }
                    R.id.serbianButton -> {
                        locale.element = Locale("sr", "RS")
                    }
                    R.id.albanianButton -> {
                        locale.element = Locale("sq", "AL")
                    }
                    R.id.montenegroButton -> {
                        locale.element = Locale("sr", "ME")
                    }
                    R.id.macedonianButton -> {
                        locale.element = Locale("mk", "MK")
                    }
                    R.id.germanButton -> {
                        locale.element = Locale.GERMAN
                    }
                }

                // Checking the already recorded button again does nothing, so the dialog opens
                // only on a real change.
                if (fragment.checkedButtonId != checkedId) {
                    fragment.checkedButtonId = checkedId
                    fragment.dialog = DialogManager.showLanguageChange(
                        fragment.requireActivity(),
                        LocaleChangeCallback(fragment = fragment, locale)
                    )
                }

            }
        }
    }
}
