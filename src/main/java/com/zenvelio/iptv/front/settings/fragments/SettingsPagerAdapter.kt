package com.zenvelio.iptv.front.settings.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The settings pages in the order of the settings tabs: language, login, password, app. */
class SettingsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 4

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> LanguageSettingsFragment()
        1 -> LoginSettingsFragment()
        2 -> PasswordSettingsFragment()
        else -> AppSettingsFragment()
    }
}
