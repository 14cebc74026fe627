package unnamed

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.zenvelio.iptv.front.main.MainActivity

/**
 * Kind 0 closes the channel search of MainActivity and kind 1 that of VodListActivity: the search
 * collapses and the other menu items come back. Returning true marks the close as handled.
 */
class SearchCloseListener(
    private val searchView: SearchView,
    private val searchItem: MenuItem,
    private val activity: Activity,
    private val menu: Menu,
    private val kind: Int
) : SearchView.OnCloseListener {

    constructor(searchView: SearchView, searchItem: MenuItem, activity: Activity, menu: Menu) :
        this(searchView, searchItem, activity, menu, 1)

    override fun onClose(): Boolean {
        searchView.clearFocus()
        searchItem.collapseActionView()
        when (kind) {
            0 -> (activity as MainActivity).setMenuItemsVisible(menu, searchItem, true)
            else -> {
                for (i in 0 until menu.size()) {
                    menu.getItem(i).isVisible = true
                }
                // Rebuilds the menu through onCreateOptionsMenu, as the other screens do.
                activity.invalidateOptionsMenu()
            }
        }
        return true
    }
}
