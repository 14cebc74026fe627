/*
 * Shows a three-column grid of VOD items for the list kind named by the launching intent, inside a
 * navigation drawer screen whose toolbar search filters the grid. onCreate sets up the drawer,
 * observes the group and favorites view models, reads the "list_type" extra and asks the matching
 * view model to load. Both observers push non-empty results into the one shared adapter. Search
 * text is passed to the adapter's filter, and a tapped item opens show or movie details depending
 * on its content type. Drawer and toolbar menu selections both go through handleMenuItem.
 */
package com.zenvelio.iptv.front.vod

import android.app.SearchManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupViewModel
import com.zenvelio.iptv.databinding.ActivityVodListBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.vod.adapters.VodCompactListAdapter
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.utils.getVodGroupName
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LogoutConfirmListener
import unnamed.SearchClickListener
import unnamed.SearchCloseListener

class VodListActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Read from the "list_type" extra in onCreate; GROUP and FAVORITES start a load, RECENT only
     * sets the title, and RELATED reaches the empty else branch.
     */
    enum class ListType {
        GROUP, FAVORITES, RECENT, RELATED;
    }
    private val groupViewModel: VodGroupViewModel by viewModel()
    private val favoritesViewModel: FavoriteVodItemsViewModel by viewModel()
    private lateinit var binding: ActivityVodListBinding


    /**
     * The Success body is cast to a List<VodItem>; an empty list leaves the grid's current
     * contents as they are, and Loading, Error and UnknownError change nothing.
     */
    private fun handleFavoriteVodItems(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Loading -> {

            }
            is DataResource.Success -> {
                val result = resource.body as List<VodItem>
                if (result.isNotEmpty()) vodAdapter?.updateDataWith(result)
            }
            is DataResource.Error -> {

            }
            is DataResource.UnknownError -> {

            }
        }
    }

    /**
     * The Success body is a Pair of the requested group and its items; only the items are shown,
     * and an empty list again leaves the grid untouched.
     */
    private fun handleVodItems(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Loading -> {

            }
            is DataResource.Success -> {
                val (_, vodListItems) = resource.body as Pair<VodGroup, List<VodItem>>
                if (vodListItems.isNotEmpty()) {
                    vodAdapter?.updateDataWith(vodListItems)
                }
            }
            is DataResource.Error -> {

            }
            is DataResource.UnknownError -> {

            }
        }
    }

    /**
     * Created in onCreate after the observers are registered, so the safe calls in both handlers
     * skip any update while it is still null.
     */
    private var vodAdapter: VodCompactListAdapter? = null

    /**
     * Only TV_SHOWS opens show details; every other content type opens movie details.
     */
    private fun onVodItemSelected(item: VodItem) {
        when (item.vodContentType) {
            VodContentType.TV_SHOWS -> Navigation.navigateShowDetailsActivity(this, item)
            else -> Navigation.navigateToMovieDetailsActivity(this, item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Draw the status bar background ourselves so it can be tinted
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Utils.makeStatusBarColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
        )
        setSupportActionBar(binding.mainActivityToolbar)
        // The toggle links the toolbar's drawer icon to the drawer; syncState after adding the
        // listener makes the icon match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.mainActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // findItem returns null for ids the menu lacks, so each visibility change uses a safe
        // call.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.setNavigationItemSelectedListener(this)
        // Marks video club as the current section; onNavigationItemSelected and onResume set it
        // again so choosing another entry does not leave that entry highlighted here.
        binding.navView.setCheckedItem(R.id.menu_video_club)
        favoritesViewModel.groups.observe(this, ::handleFavoriteVodItems)
        groupViewModel.groups.observe(this) { handleVodItems(it) }
        val extras = intent.extras
        // API 33 and later use the typed getSerializable; older versions cast with as?, so a
        // missing or wrong-typed extra gives null and no title or load happens.
        val listType = extras?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getSerializable(
                "list_type", ListType::class.java
            ) else args.getSerializable("list_type") as? ListType
        }
        vodAdapter = VodCompactListAdapter(::onVodItemSelected)
        binding.vodList.layoutManager = GridLayoutManager(this, 3)
        binding.vodList.adapter = vodAdapter
        if (listType != null) {
            when (listType) {
                ListType.GROUP -> {
                    // Safe here because listType was read from these same extras and is non-null.
                    val args = extras!!
                    // A GROUP launch needs a VodGroup under "group"; getVodGroupName accepts a
                    // null category, but the !! on the load call throws if the group is absent.
                    val group: VodGroup? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable(
                            "group", VodGroup::class.java
                        ) else args.getParcelable<Parcelable>("group") as? VodGroup
                    val groupName =
                        getVodGroupName(this, group?.vodGroupCategory)
                    setScreenTitle(groupName)
                    groupViewModel.getVodDataFor(group!!)
                }
                ListType.RECENT -> {
                    val title: String = getString(R.string.media_recently_added)
                    // Recent and favorites titles are upper-cased with the device's default
                    // locale.
                    setScreenTitle(title.uppercase(Locale.getDefault()))
                }
                ListType.FAVORITES -> {
                    val title: String = getString(R.string.media_favorite)
                    setScreenTitle(title.uppercase(Locale.getDefault()))
                    favoritesViewModel.getFavorites()
                }
                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_vod, menu)
        val searchManager: SearchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem: MenuItem = menu.findItem(R.id.menuItemSearch)
        val searchView: SearchView = searchMenuItem.actionView as SearchView
        // Links the SearchView to this activity's searchable configuration from the SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(this.componentName))
        searchView.setIconifiedByDefault(true)
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Setting an empty query fires onQueryTextChange with "", which resets the adapter
            // filter so the full list returns when search collapses.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchView.setQuery("", false)
                return true
            }
        })
        searchView.setOnSearchClickListener(SearchClickListener(this, menu, searchMenuItem))
        searchView.setOnCloseListener(SearchCloseListener(searchView, searchMenuItem, this, menu))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Filters on every keystroke; the !! relies on onCreate having set the adapter
                // before the options menu is built.
                val filter = (binding.vodList.adapter as VodCompactListAdapter?)!!.filter
                filter.filter(newText)
                return true
            }

            // Returning false lets the SearchView perform its default submit handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        // search_src_text is the SearchView's own text field; its hint is made white.
        val searchPlate = searchView.findViewById<EditText>(R.id.search_src_text)
        searchPlate.setHintTextColor(ContextCompat.getColor(this, android.R.color.white))
        searchMenuItem.actionView = searchView
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Keeps video club checked, closes the drawer first, then dispatches the chosen entry.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.navView.setCheckedItem(R.id.menu_video_club)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        handleMenuItem(item)
        return true
    }

    override fun onResume() {
        super.onResume()
        binding.navView.setCheckedItem(R.id.menu_video_club)
    }

    /**
     * Shared by the drawer and the options menu; ids not listed here do nothing.
     */
    private fun handleMenuItem(item: MenuItem) {
        when (item.itemId) {
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
                .show(supportFragmentManager, "storeInfoDialogFragment")
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            // Logout only asks for confirmation here; the dialog is handed to the base activity
            // through setDialog, and LogoutConfirmListener receives the answer.
            R.id.menu_logout -> {
                val dialogWindow = DialogManager.showInfo(
                    this,
                    getString(R.string.logout_message),
                    true,
                    LogoutConfirmListener(this)
                )
                setDialog(dialogWindow)
            }
        }
    }

    /**
     * Hides the toolbar's own title view and shows the text as the activity title instead.
     */
    private fun setScreenTitle(screenName: String) {
        binding.toolbarTitle.visibility = View.GONE
        title = screenName
    }

    /**
     * Back closes an open drawer first; only when the drawer is closed does the normal back action
     * run.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START)
        else super.onBackPressed()
    }

    /**
     * Every options item is routed to handleMenuItem and reported as handled, whether or not it
     * matched an id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        handleMenuItem(item)
        return true
    }
}
