package com.zenvelio.iptv.front.info.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** The info screen's pages, in tab order: the account, then its packages. */
class InfoPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) AccountInfoFragment() else PackagesInfoFragment()

    // The pages are rebuilt on notifyDataSetChanged, so they show newly loaded account info.
    override fun getItemPosition(item: Any) = POSITION_NONE
}
