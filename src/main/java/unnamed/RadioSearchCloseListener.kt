/*
 * Restores the radio list screen when its search view closes: collapses the search item, shows the
 * other menu items, resets the filter with Text.EMPTY, hides the toolbar icon and restores the
 * title.
 */
package unnamed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import com.go4yu.tv.R
import com.zenvelio.iptv.front.radio.RadioListActivity
import com.zenvelio.iptv.shared.utils.Text

class RadioSearchCloseListener(
    val searchView: SearchView,
    val searchItem: MenuItem,
    val activity: RadioListActivity,
    val menu: Menu,
) : SearchView.OnCloseListener {
    override fun onClose(): Boolean {
        searchView.clearFocus()
        searchItem.collapseActionView()
        searchView.onActionViewCollapsed()
        activity.setMenuItemsVisible(menu, searchItem, true)
        activity.adapter?.filter?.filter(Text.EMPTY)
        activity.binding.contentRadio.toolbarIcon.visibility = View.GONE
        activity.title = activity.getString(R.string.radio_text)
        // Returning true tells SearchView the close was handled, so its default close handling is
        // skipped.
        return true
    }
}
