/*
 * Shows the language choices as a radio group and checks the one that matches the stored locale
 * string, also recording that button's resource id in checkedButtonId. The binding is created in
 * onCreateView, and onViewCreated and updateLanguageSelection both depend on it. After setting
 * which buttons are visible, onViewCreated applies the stored selection and only then attaches a
 * SettingsRadioListener. LocaleChangeCallback calls updateLanguageSelection again after the user
 * answers.
 */
package com.zenvelio.iptv.front.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.FragmentSettingsLanguageBinding
import com.zenvelio.iptv.front.base.BaseFragment
import unnamed.SettingsRadioListener

class LanguageSettingsFragment : BaseFragment() {

    /**
     * Starts at DEFAULT_INDEX (0), which is not a view id, and stays there until a stored locale
     * matches one of the cases below. Being internal, other classes in the module can read it.
     */
    internal var checkedButtonId = DEFAULT_INDEX

    private lateinit var binding: FragmentSettingsLanguageBinding

    // Checks the radio button that matches the stored locale.
    fun updateLanguageSelection() {
        val locale: String = prefs.locale
        // An empty locale, or a code with no case here (for example "fr"), leaves both
        // checkedButtonId and the radio buttons as they were.
        if (locale.isNotEmpty()) {
            when (locale) {
                "en" -> {
                    checkedButtonId = R.id.englishButton
                    binding.englishButton.isChecked = true
                }
                "de" -> {
                    checkedButtonId = R.id.germanButton
                    binding.germanButton.isChecked = true
                }
                "bs_BA" -> {
                    checkedButtonId = R.id.bosnianButton
                    binding.bosnianButton.isChecked = true
                }
                "hr_HR" -> {
                    checkedButtonId = R.id.croatianButton
                    binding.croatianButton.isChecked = true
                }
                "mk_MK" -> {
                    checkedButtonId = R.id.macedonianButton
                    binding.macedonianButton.isChecked = true
                }
                "sq_AL" -> {
                    checkedButtonId = R.id.albanianButton
                    binding.albanianButton.isChecked = true
                }
                "sr_ME" -> {
                    checkedButtonId = R.id.montenegroButton
                    binding.montenegroButton.isChecked = true
                }
                "sr_RS" -> {
                    checkedButtonId = R.id.serbianButton
                    binding.serbianButton.isChecked = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot leaves it to the fragment host to add the returned root
        // to the container.
        binding = FragmentSettingsLanguageBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Visibility is set again each time the view is created: all buttons are shown except the
        // Albanian one, which is removed from the layout.
        binding.serbianButton.visibility = View.VISIBLE
        binding.bosnianButton.visibility = View.VISIBLE
        binding.croatianButton.visibility = View.VISIBLE
        binding.macedonianButton.visibility = View.VISIBLE
        binding.montenegroButton.visibility = View.VISIBLE
        binding.albanianButton.visibility = View.GONE
        binding.germanButton.visibility = View.VISIBLE
        binding.englishButton.visibility = View.VISIBLE
        // The stored selection is applied before the listener is attached, so this first check is
        // not passed to the listener.
        updateLanguageSelection()

        binding.languageSelection.setOnCheckedChangeListener(SettingsRadioListener(this, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
