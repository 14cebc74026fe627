package com.zenvelio.iptv.front.main

import android.view.MenuItem
import androidx.appcompat.widget.SearchView

/**
 * Collapsing the search clears its query, which sends "" through onQueryTextChange so the lists
 * show every channel again.
 */
class SearchActionExpandListener(private val searchView: SearchView) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        searchView.setQuery("", false)
        return true
    }
}
