/*
 * Builds the video-on-demand home screen: a navigation drawer, a horizontal continue-watching row,
 * a favorites row, and fixed sections that are filled from the catalogue groups. onCreate creates
 * the adapters and registers one LiveData observer for each of the four view models, then asks for
 * the catalogue once. onResume asks again for watched items and favorites, so those two rows
 * refresh each time the screen returns to the front. Each observer passes a DataResource to a
 * handler that switches on Success, Loading, Error and UnknownError and changes view visibility to
 * match. Item taps end in onPlayVodItem, onVodItemSelected, playVodItem or openGroupList, which
 * choose the next screen through Navigation.
 */
package com.zenvelio.iptv.front.vod

import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.MoviesAndShows
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.data.models.vod.VodGroup
import com.zenvelio.iptv.data.models.vod.VodGroupCategory
import com.zenvelio.iptv.data.models.vod.VodGroupContentType
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.viewmodels.vod.FavoriteVodItemsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.VodGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.vod.WatchedItemsViewModel
import com.zenvelio.iptv.databinding.ActivityVodHomeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.vod.adapters.VodCompactListAdapter
import com.zenvelio.iptv.front.vod.adapters.VodContinueWatchingAdapter
import com.zenvelio.iptv.front.vod.views.MovieCompactListView
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.utils.getVodGroupName
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdultMovieClickListener
import unnamed.DomesticMovieClickListener
import unnamed.DomesticMoviesViewAllListener
import unnamed.GroupViewAllListener
import unnamed.MobileDataConfirmListener
import unnamed.VodItemSelectedReference
import unnamed.ClickHandler
import unnamed.PromoCodeResultLambda

/**
 * Serves as its own drawer listener, so onNavigationItemSelected gets every tap on the drawer
 * menu.
 */
class VodHomeActivity : AppBaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Nullable and created in onCreate; the handlers call it with ?. so a result that arrives
     * without an adapter changes nothing.
     */
    private var continueWatchingAdapter: VodContinueWatchingAdapter? = null
    /**
     * Filled only by handleFavoriteVodItems. It is created in onCreate like the continue-watching
     * adapter.
     */
    private var favoritesAdapter: VodCompactListAdapter? = null
    /**
     * Assigned at the start of onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityVodHomeBinding

    /**
     * Koin resolves each view model lazily on first access and ties it to this activity, so it
     * survives configuration changes along with its LiveData.
     */
    private val vodGroupsViewModel: VodGroupsViewModel by viewModel()
    private val watchedItemsViewModel: WatchedItemsViewModel by viewModel()
    private val favoriteVodItemsViewModel: FavoriteVodItemsViewModel by viewModel()
    private val activatePromoCodeViewModel: ActivatePromoCodeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView, and every later view lookup in this
        // class goes through it.
        binding = ActivityVodHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar has to be the support action bar before the ActionBarDrawerToggle below is
        // built on it.
        setSupportActionBar(binding.contentVideoClub.vodActivityToolbar)
        title = getString(R.string.menu_item_video_club)

        // The custom toolbar icon and title are hidden, so the title set above is the one the
        // action bar shows.
        binding.contentVideoClub.toolbarIcon.visibility = View.GONE
        binding.contentVideoClub.toolbarTitle.visibility = View.GONE

        // The toggle joins the drawer to the toolbar's navigation button. It is added as a drawer
        // listener so the icon follows the drawer while it slides, and syncState matches the icon
        // to the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.contentVideoClub.vodActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // Shop, home and my account are hidden here, so their branches in onNavigationItemSelected
        // can't be reached from this menu while the items stay hidden.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false

        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true

        binding.navView.setNavigationItemSelectedListener(this)

        // Continue-watching taps go through onPlayVodItem, which checks the network before it
        // opens the player.
        continueWatchingAdapter = VodContinueWatchingAdapter {
            onPlayVodItem(it)
        }
        // A horizontal, non-reversed layout, so the row scrolls sideways.
        binding.contentVideoClub.vodContinueWatchingList.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        binding.contentVideoClub.vodContinueWatchingList.adapter = continueWatchingAdapter


        // The function reference sends favorites taps to onVodItemSelected, which opens a details
        // screen and not the player.
        favoritesAdapter = VodCompactListAdapter(::onVodItemSelected)
        binding.contentVideoClub.vodFavoritesList.setRecyclerViewAdapter(favoritesAdapter)
        // The view-all button gets a ClickHandler built from this activity and the value 16.
        binding.contentVideoClub.vodFavoritesList.setViewAllButtonOnClickListener(
            ClickHandler(
                this, 16
            )
        )

        // Each observer is bound to this activity's lifecycle. It gets values only while the
        // activity is at least started and is removed when the activity is destroyed.
        activatePromoCodeViewModel.data.observe(this) {
            handlePromoCodeResponse(it)
        }
        watchedItemsViewModel.groups.observe(this) {
            handleContinueWatchingVodItems(it)
        }
        favoriteVodItemsViewModel.groups.observe(this) {
            handleFavoriteVodItems(it)
        }
        vodGroupsViewModel.groups.observe(this) {
            handleVodMovieItems(it)
        }

        // The catalogue is requested once per onCreate, using the locale stored in prefs. A
        // Loading result shows the loader and hides the content until Success or Error arrives.
        vodGroupsViewModel.getVodData(prefs.localeForRequest)
    }

    /**
     * Back closes an open drawer first; only a second back press leaves the activity.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both rows are requested again on every resume, so items watched or favorited on other
     * screens show up when the user returns. The watched-items request passes
     * VodGroupCategory.ADULT as its category.
     */
    override fun onResume() {
        super.onResume()
        // Keeps the video club entry marked as the current screen in the drawer.
        binding.navView.setCheckedItem(R.id.menu_video_club)
        watchedItemsViewModel.getWatchedMovies(VodGroupCategory.ADULT)
        favoriteVodItemsViewModel.getFavorites()
    }

    /**
     * The checked item is reset to video club and the drawer is closed before any branch runs, so
     * the menu still marks this screen when the user comes back. The method returns true for every
     * item, matched or not.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.navView.setCheckedItem(R.id.menu_video_club)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_tv -> Navigation.navigateToMainActivity(this, false)
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            // Logout starts with a confirmation dialog; callLogout runs only from that dialog's
            // callback.
            R.id.menu_logout -> setDialog(
                DialogManager.showInfo(
                    this, getString(R.string.logout_message), true
                ) {
                    callLogout()
                }
            )
            // The store dialog is shown through the fragment manager under the tag
            // "storeInfoDialogFragment".
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
                .show(
                    supportFragmentManager,
                    "storeInfoDialogFragment"
                )
            R.id.menu_my_account -> openAccountManagementMenu()
            // The code typed into the dialog goes to activateBy. The result comes back through
            // activatePromoCodeViewModel.data and ends in handlePromoCodeResponse.
            R.id.menu_promo_code -> {
                setDialog(
                    DialogManager.showInputPromoCodeDialog(this) {
                        activatePromoCodeViewModel.activateBy(it)
                    }
                )
            }
        }
        return true
    }

    /**
     * Success shows the accepted dialog and both error states an error; Loading shows nothing.
     */
    private fun handlePromoCodeResponse(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Success -> {
                // On success the stored promo_code_on_register entry is removed from prefs, and
                // only then is the dialog shown.
                prefs.remove("promo_code_on_register")
                (resource.body as ErrorResponse).let {
                    setDialog(
                        DialogManager.showPromoCodeAcceptedDialog(
                            this,
                            it.error?.message,
                            it.error?.serverErrorCode?.toValue() ?: -1,
                            PromoCodeResultLambda(this)
                        )
                    )
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // The nullable cast lets an Error with no body pass a null message to showError.
                setDialog(DialogManager.showError(this, (resource.body as ResourceError?)?.message))
            }
            is DataResource.UnknownError -> {
                setDialog(DialogManager.showError(this, getString(R.string.network_error)))
            }
        }
    }

    /**
     * Renders the catalogue: Loading shows the loader, Success fills the sections, Error shows a
     * dialog, and an empty catalogue sends the user to the info screen.
     */
    private fun handleVodMovieItems(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Success -> {
                // Success shows the app bar and content and hides the loader, before it checks
                // whether there is anything to show.
                binding.contentVideoClub.vodAppBarLayout.visibility = View.VISIBLE
                binding.contentVideoClub.vodActivityContent.visibility = View.VISIBLE

                binding.contentVideoClub.vodListLoading.visibility = View.GONE
                (resource.body as MoviesAndShows).let { moviesAndShows ->
                    val hasAnythingToShow = moviesAndShows.let {
                        it.groups.isNotEmpty() || it.movies.isNotEmpty() || it.shows.isNotEmpty()
                    }
                    if (hasAnythingToShow) {
                        // With adult content off, groups whose content type is ADULT are dropped.
                        // Groups are matched by content type here, while the branches below switch
                        // on category.
                        val groups =
                            if (prefs.adultAllowed) moviesAndShows.groups else moviesAndShows.groups.filter {
                                it.vodGroupContentType != VodGroupContentType.ADULT
                            }

                        // Converts 250 dp to pixels for the shows list height. At a density of 2.0
                        // this is 500 px, and toInt cuts off any fraction.
                        val autoGroupHeightInPx = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            250f,
                            resources.displayMetrics
                        ).toInt()

                        // All three sections are hidden first, so a section stays hidden when no
                        // group with its category arrives in this result.
                        binding.contentVideoClub.vodDomesticMovies.visibility = View.GONE
                        binding.contentVideoClub.vodAdultMovies.visibility = View.GONE
                        binding.contentVideoClub.vodDomesticShows.visibility = View.GONE


                        // Each group is routed by its category. Categories other than the three
                        // below add nothing, and a later group with the same category fills the
                        // same views again, so the last one wins.
                        groups.forEach { group ->
                            val items = mutableListOf<VodItem>()
                            when (group.vodGroupCategory) {
                                VodGroupCategory.DOMESTIC -> {
                                    // Domestic movies are taken from the shared movies list by
                                    // their own category, not from the group.
                                    moviesAndShows.movies.filter {
                                        VodGroupCategory.DOMESTIC == it.vodGroupCategory
                                    }.forEach {
                                        items.add(it.vodItem)
                                    }
                                    if (items.isEmpty()) {
                                        binding.contentVideoClub.vodDomesticMovies.visibility =
                                            View.GONE
                                    } else {
                                        binding.contentVideoClub.vodDomesticMovies.visibility =
                                            View.VISIBLE
                                        val adapter =
                                            VodCompactListAdapter(DomesticMovieClickListener(this@VodHomeActivity))
                                        adapter.updateDataWith(items)

                                        val customList =
                                            binding.contentVideoClub.vodDomesticMovieList
                                        customList.setTitle(
                                            getVodGroupName(
                                                this@VodHomeActivity,
                                                group.vodGroupCategory
                                            )
                                        )

                                        // The adapter is attached only when the group has a
                                        // content type that is not protected. Otherwise the list
                                        // keeps its title and view-all button but gets no adapter
                                        // here.
                                        val contentType = group.vodGroupContentType
                                        if (contentType != null && contentType.isProtected.not()) {
                                            customList.setRecyclerViewAdapter(adapter)
                                        }

                                        // The view-all button gets this activity, the group and
                                        // the value 3.
                                        customList.setViewAllButtonOnClickListener(
                                            DomesticMoviesViewAllListener(this, group, 3)
                                        )
                                    }
                                }
                                VodGroupCategory.DOMESTIC_SHOWS -> {
                                    // Every show is added, whatever its category, so any
                                    // DOMESTIC_SHOWS group gets the whole shows list.
                                    moviesAndShows.shows.forEach {
                                        items.add(it.vodItem)
                                    }

                                    if (items.isEmpty()) {
                                        binding.contentVideoClub.vodDomesticShows.visibility =
                                            View.GONE
                                    } else {
                                        binding.contentVideoClub.vodDomesticShows.visibility =
                                            View.VISIBLE
                                        val adapter =
                                            VodCompactListAdapter(VodItemSelectedReference(this))
                                        adapter.updateDataWith(items)
                                        val customList: MovieCompactListView =
                                            binding.contentVideoClub.vodItemsList
                                        // Sets the shows list to full width with the fixed height
                                        // worked out above.
                                        customList.layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            autoGroupHeightInPx
                                        )
                                        customList.setTitle(
                                            getVodGroupName(
                                                this@VodHomeActivity,
                                                group.vodGroupCategory
                                            )
                                        )
                                        // Applies the same protected-content check as the domestic
                                        // list before attaching the adapter.
                                        val contentType = group.vodGroupContentType
                                        if (contentType != null && contentType.isProtected.not()) {
                                            customList.setRecyclerViewAdapter(adapter)
                                        }
                                        // The view-all listener here gets this activity, the group
                                        // and 0.
                                        customList.setViewAllButtonOnClickListener(
                                            GroupViewAllListener(this, group, 0)
                                        )
                                    }
                                }
                                VodGroupCategory.ADULT -> {
                                    // Adult movies are taken from the movies list by category, in
                                    // the same way as the domestic ones.
                                    moviesAndShows.movies.filter {
                                        VodGroupCategory.ADULT == it.vodGroupCategory
                                    }.forEach {
                                        items.add(it.vodItem)
                                    }

                                    if (items.isEmpty()) {
                                        binding.contentVideoClub.vodAdultMovies.visibility =
                                            View.GONE
                                    } else {
                                        binding.contentVideoClub.vodAdultMovies.visibility =
                                            View.VISIBLE

                                        // The adult list is hidden while it is filled. The check
                                        // below shows it only when adult content is allowed. The
                                        // surrounding vodAdultMovies section stays visible either
                                        // way.
                                        binding.contentVideoClub.vodAdultMovieList.visibility =
                                            View.GONE

                                        val adapter =
                                            VodCompactListAdapter(AdultMovieClickListener(this))
                                        adapter.updateDataWith(items)
                                        val customList =
                                            binding.contentVideoClub.vodAdultMovieList
                                        customList.setTitle(
                                            getVodGroupName(
                                                this@VodHomeActivity,
                                                group.vodGroupCategory
                                            )
                                        )
                                        // Unlike the domestic and shows lists, this adapter is
                                        // attached with no content-type check; whether the list
                                        // can be seen depends only on the prefs check below.
                                        customList.setRecyclerViewAdapter(adapter)
                                        // The view-all listener gets this activity, the group and
                                        // 1.
                                        customList.setViewAllButtonOnClickListener(
                                            GroupViewAllListener(this, group, 1)
                                        )
                                        // Groups reach this branch even when adult content is off,
                                        // because the filter above goes by content type and not by
                                        // category. This check is what keeps the list hidden in
                                        // that case.
                                        binding.contentVideoClub.vodAdultMovieList.visibility =
                                            if (prefs.adultAllowed) View.VISIBLE else View.GONE
                                    }
                                }
                            }
                        }
                    } else {
                        // When groups, movies and shows are all empty, the user is sent to the
                        // info screen instead of seeing empty sections.
                        Navigation.navigateToInfoActivity(this)
                    }
                }
            }
            is DataResource.Loading -> {
                // Loading shows the loader with its text and hides the content. The app bar is not
                // changed here.
                binding.contentVideoClub.vodListLoading.visibility = View.VISIBLE
                binding.contentVideoClub.vodListLoading.setLoadingText(R.string.loading_vod)
                binding.contentVideoClub.vodActivityContent.visibility = View.GONE
            }
            is DataResource.Error -> {
                // The app bar is shown and the loader hidden, but the content area stays as the
                // last Loading left it.
                binding.contentVideoClub.vodAppBarLayout.visibility = View.VISIBLE

                binding.contentVideoClub.vodListLoading.visibility = View.GONE
                // A null body gives a null message; otherwise the body is cast to ResourceError
                // and its message is used.
                val dialogMessage = if (resource.body != null) {
                    (resource.body as ResourceError).message
                } else {
                    null
                }
                setDialog(
                    DialogManager.showError(
                        this@VodHomeActivity,
                        dialogMessage
                    )
                )
            }
            is DataResource.UnknownError -> {
                // Shows the app bar and a generic message; the loader and content visibility are
                // not changed here.
                binding.contentVideoClub.vodAppBarLayout.visibility = View.VISIBLE
                showMessage("Error")
            }
        }
    }

    /**
     * Loading does nothing, so during the refresh on each resume the previous items stay on screen
     * until the new result arrives.
     */
    private fun handleContinueWatchingVodItems(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Success -> {
                (resource.body as List<VodItem>).let {
                    if (it.isNotEmpty()) {
                        continueWatchingAdapter?.updateDataWith(it)
                        binding.contentVideoClub.vodContinueWatching.visibility = View.VISIBLE
                    } else {
                        continueWatchingAdapter?.updateDataWith(emptyList())
                        binding.contentVideoClub.vodContinueWatching.visibility = View.GONE
                    }
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // Errors hide the section but keep the adapter's items, so a later non-empty
                // Success replaces them.
                binding.contentVideoClub.vodContinueWatching.visibility = View.GONE
            }
            is DataResource.UnknownError -> {
                binding.contentVideoClub.vodContinueWatching.visibility = View.GONE
            }
        }
    }

    /**
     * Follows the same pattern as the continue-watching handler, applied to the favorites section
     * and its adapter.
     */
    private fun handleFavoriteVodItems(resource: DataResource<*, *>) {
        when (resource) {
            is DataResource.Success -> {
                (resource.body as List<VodItem>).let {
                    // A non-empty list replaces the adapter data and shows the section; an empty
                    // one clears the adapter and hides it.
                    if (it.isNotEmpty()) {
                        favoritesAdapter?.updateDataWith(it)
                        binding.contentVideoClub.vodFavorites.visibility = View.VISIBLE
                    } else {
                        favoritesAdapter?.updateDataWith(emptyList())
                        binding.contentVideoClub.vodFavorites.visibility = View.GONE
                    }
                }
            }
            is DataResource.Loading -> {
            }
            is DataResource.Error -> {
                // As with continue watching, errors hide the section without clearing the adapter.
                binding.contentVideoClub.vodFavorites.visibility = View.GONE
            }
            is DataResource.UnknownError -> {
                binding.contentVideoClub.vodFavorites.visibility = View.GONE
            }
        }
    }

    /**
     * Checks happen in a set order: no internet shows an error, mobile data asks for confirmation
     * through MobileDataConfirmListener with this item, and only otherwise does it navigate right
     * away.
     */
    private fun onPlayVodItem(item: VodItem) {
        if (!AppNetworkInfo.isInternetAvailable(this)) {
            setDialog(
                DialogManager.showError(
                    this, getString(R.string.error_no_internet_connection)
                )
            )
        } else if (AppNetworkInfo.isConnectedAndMobileData(this)) {
            setDialog(
                DialogManager.showConnectedToMobileDataDialog(
                    this, MobileDataConfirmListener(this, item)
                )
            )
        } else {
            // TV shows open their details screen even here, so only non-show items go straight to
            // the player.
            if (item.vodContentType == VodContentType.TV_SHOWS) {
                Navigation.navigateShowDetailsActivity(this, item)
            } else {
                Navigation.navigateToMoviePlayerActivity(this, item)
            }
        }
    }

    /**
     * Public, so it can be called from outside this class; here it backs the favorites adapter.
     * Shows and other items both go to a details screen.
     */
    fun onVodItemSelected(item: VodItem) {
        if (item.vodContentType == VodContentType.TV_SHOWS) {
            Navigation.navigateShowDetailsActivity(this, item)
        } else {
            Navigation.navigateToMovieDetailsActivity(this, item)
        }
    }

    /**
     * Gives the same result as the last branch of onPlayVodItem, but without the internet or
     * mobile-data checks.
     */
    fun playVodItem(item: VodItem) {
        if (item.vodContentType == VodContentType.TV_SHOWS) {
            Navigation.navigateShowDetailsActivity(this, item)
        } else {
            Navigation.navigateToMoviePlayerActivity(this, item)
        }
    }

    /**
     * A protected group opens only when adult content is allowed, and nothing happens otherwise.
     * Groups with no content type, or one that is not protected, always open.
     */
    fun openGroupList(group: VodGroup) {
        if (group.vodGroupContentType != null && group.vodGroupContentType!!.isProtected) {
            if (prefs.adultAllowed) {
                Navigation.navigateWithGroupToVodListActivity(this, group)
            }
        } else {
            Navigation.navigateWithGroupToVodListActivity(this, group)
        }
    }
}
