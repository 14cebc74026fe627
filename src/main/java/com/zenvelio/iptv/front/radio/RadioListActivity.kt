/*
 * Shows radio stations grouped into tabs, plays the chosen station with ExoPlayer, and hosts the
 * navigation drawer and the search menu. Groups are requested on every resume.
 * handleRadioGroupsUpdate passes a successful list to addContent, which builds the tabs once and
 * then calls onGroupChanged to fill the adapter. The adapter's play callback goes to
 * onPlayButtonClicked. That method either asks radioViewModel for fresh data, which
 * handleRadioUpdate applies to the selected group, or it starts, switches or stops the single
 * player. The player is released on each pause, and its media item index is kept in resumeIndex
 * for the next initPlayer.
 */
package com.zenvelio.iptv.front.radio

import android.app.SearchManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.viewmodels.radio.RadioGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.radio.RadioUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.data.models.radio.RadioListItem
import com.zenvelio.iptv.databinding.ActivityRadioListBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.utils.getRadioGroupName
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The activity is its own player listener, group change listener and drawer item listener, so all
 * of these callbacks read and write the same fields below.
 */
class RadioListActivity : AppBaseActivity(), Player.Listener, SwitchRadioGroupFragment.OnGroupChangedListener,
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate before any observer is registered, so no handler runs before the views
     * exist.
     */
    internal lateinit var binding: ActivityRadioListBinding
    private val groupsViewModel: RadioGroupsViewModel by viewModel()
    private val radioViewModel: RadioUpdateViewModel by viewModel()
    private val activatePromoCodeViewModel: ActivatePromoCodeViewModel by viewModel()
    /**
     * Created in onCreate with the play callback. It is nullable, so every call goes through the
     * safe-call operator.
     */
    internal var adapter: RadioListAdapter? = null
    /**
     * Replaced wholesale by addContent and handleRadioUpdate. When the tabs are first built it
     * holds the locale-first order; later loads hold the order in which the server returned the
     * groups.
     */
    var groups: MutableList<RadioGroup> = mutableListOf()
    /**
     * Set to the first tab's group when tabs are built with no selection yet, and set by
     * onGroupChanged. handleRadioUpdate swaps it for the fresh object with the same id.
     */
    private var selectedGroup: RadioGroup? = null
    /**
     * Written by the tab listener; a null tab is stored as position 0.
     */
    private var selectedTab: Int = 0
    /**
     * The item now playing, or null when stopped. It is matched against taps by radio name, not by
     * index.
     */
    private var currentItem: RadioListItem? = null
    /**
     * Filled by releasePlayer from the player's media item index and used as the seek target by
     * the next initPlayer.
     */
    private var resumeIndex: Int = 0
    /**
     * At most one player exists at a time; the field is null whenever the player has been
     * released.
     */
    private var player: ExoPlayer? = null

    /**
     * Maps each load state to view visibility. Loading hides the tabs and the list and shows the
     * spinner. Success shows the app bar, the tabs and the list, then hands the groups to
     * addContent. Both error states end in an error dialog.
     */
    private fun handleRadioGroupsUpdate(dataResource: DataResource<*, *>) {
        when (dataResource) {
            is DataResource.Success -> {
                binding.contentRadio.run {
                    radioActivityAppBarLayout.isVisible = true
                    radioActivityLoading.isVisible = false
                    radioActivityTabLayout.isVisible = true
                    radioList.isVisible = true

                    // Unchecked cast: a body of another type would throw ClassCastException here.
                    addContent(dataResource.body as List<RadioGroup>)
                }
            }
            is DataResource.Loading -> {
                binding.contentRadio.run {
                    radioActivityTabLayout.isVisible = false
                    radioList.isVisible = false
                    radioActivityLoading.isVisible = true
                    radioActivityLoading.setLoadingText(R.string.loading_ratios_text)
                }
            }
            is DataResource.Error -> {
                binding.contentRadio.radioActivityAppBarLayout.isVisible = true
                val message = (dataResource.body as ResourceError?)?.message
                if (message != null) {
                    binding.contentRadio.radioActivityLoading.isVisible = false
                    dialog = DialogManager.showError(this, message)
                } else {
                    showError(message)
                }
            }
            is DataResource.UnknownError -> {
                showError(dataResource.error?.message)
            }
        }
    }

    /**
     * Success replaces groups and refreshes the adapter only for the group whose id matches
     * selectedGroup. Example: the selection has id 7 and the response holds groups 3 and 7, so
     * group 7's radios go to updateRadios. With no selection the predicate is always false and the
     * adapter is left alone. All other states are ignored.
     */
    private fun handleRadioUpdate(dataResource: DataResource<*, *>) {
        when (dataResource) {
            is DataResource.Success -> {
                groups.clear()
                groups.addAll(dataResource.body as Collection<RadioGroup>)

                val group = groups.firstOrNull { group ->
                    selectedGroup != null && group.id == selectedGroup?.id
                }

                if (group != null) {
                    selectedGroup = group
                    adapter?.updateRadios(group.radios)
                }
            }
            else -> {

            }
        }
    }

    /**
     * With shouldUpdate set, only radioViewModel.update runs and the player is untouched.
     * Otherwise, tapping the station already playing stops it, and tapping another one stops the
     * old station and starts the new. Example: A plays and B is tapped, so A is released, B
     * becomes currentItem and its source is prepared. Tapping B again releases the player, clears
     * currentItem and turns keepScreenOn off.
     */
    private fun onPlayButtonClicked(radioListItem: RadioListItem, index: Int, shouldUpdate: Boolean) {
        if (index == -1) {
        } else {
            if (shouldUpdate) {
                radioViewModel.update(radioListItem.radio, index)
            } else {
                // The media source is built before the branch, so it is also built on the stop
                // path, where it goes unused.
                val uri = Uri.parse(radioListItem.radio.radioUrl)
                val mediaSource = exoHelper.progressiveMediaSource(uri)

                if (currentItem != null) {
                    if (currentItem?.radio?.name == radioListItem.radio.name) {
                        // releasePlayer nulls the field, so initPlayer below builds a fresh player
                        // with its listener and seek instead of returning early.
                        releasePlayer()
                        currentItem = null
                        // setPlaying gets the same name when starting and when stopping; the
                        // adapter decides the resulting state. The !! throws if the radio has no
                        // name.
                        adapter?.setPlaying(radioListItem.radio.name!!, index)
                        // keepScreenOn on the list keeps the display awake only while a station
                        // plays.
                        binding.contentRadio.radioList.keepScreenOn = false
                    } else {
                        releasePlayer()
                        currentItem = radioListItem
                        initPlayer()

                        player?.setMediaSource(mediaSource)
                        // playWhenReady was set in initPlayer, so playback starts as soon as
                        // prepare finishes.
                        player?.prepare()

                        adapter?.setPlaying(radioListItem.radio.name!!, index)
                        binding.contentRadio.radioList.keepScreenOn = true
                    }
                } else {
                    currentItem = radioListItem
                    initPlayer()

                    player?.setMediaSource(mediaSource)
                    player?.prepare()

                    adapter?.setPlaying(radioListItem.radio.name!!, index)
                    binding.contentRadio.radioList.keepScreenOn = true
                }
            }
        }
    }

    /**
     * Runs after a promo code is accepted. It clears cached groups and the database, resets the
     * playing marker, stops playback and requests radios again; the result returns through
     * handleRadioGroupsUpdate.
     */
    private fun refreshData() {
        cachedData.tvGroups.clear()
        cleanupViewModel.clearDb()
        adapter?.resetPlaying()
        releasePlayer()
        groupsViewModel.getRadios()
    }

    private fun addContent(loadedGroups: List<RadioGroup>) {
        // No groups at all sends the user to the info screen instead of showing tabs.
        if (loadedGroups.isEmpty()) {
            Navigation.navigateToInfoActivity(this)
            return
        }

        // From here on the list is never empty, because the empty case returned above.
        groups.clear()
        groups.addAll(loadedGroups)

        if (groups.isEmpty()) {
            if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
                dialog = DialogManager.showOfflineDialog(
                    this
                ) {
                    addContent(groups)
                }
            } else {
                groupsViewModel.getRadios()
            }
        } else {
            // Tabs are built only while the layout has none, so later reloads from onResume
            // replace the data without adding duplicate tabs.
            if (binding.contentRadio.radioActivityTabLayout.tabCount == 0) {
                // The group matching the app locale goes first, the rest keep their order
                val newGroups = mutableListOf<RadioGroup>()
                // A locale not listed maps to "Ostalo". If no group has the chosen name, newGroups
                // keeps the original order. Example: for hr_HR, the groups [Srbija, Hrvatska,
                // Ostalo] become the tabs Hrvatska, Srbija, Ostalo.
                val currentLanguageGroupName = when (prefs.locale) {
                    "bs_BA" -> "Bosna i Hercegovina"
                    "hr_HR" -> "Hrvatska"
                    "mk_MK" -> "Makedonija"
                    "sr_RS" -> "Srbija"
                    else -> "Ostalo"
                }

                val currentLanguageGroup = groups.firstOrNull { group ->
                    group.name == currentLanguageGroupName
                }

                if (currentLanguageGroup != null) {
                    newGroups.add(currentLanguageGroup)
                }

                // Filtering is by name, so when several groups share the locale group's name, only
                // the first of them is kept.
                groups.forEach { group ->
                    if (group.name != currentLanguageGroupName) {
                        newGroups.add(group)
                    }
                }

                newGroups.forEach { group ->
                    val tabView: View = LayoutInflater.from(this).inflate(R.layout.group_tab_layout, null)

                    tabView.findViewById<TextView>(R.id.tabText).text = getRadioGroupName(this, group.name)

                    // Only an empty selection is filled, so the first tab's group becomes selected
                    // and an earlier selection is kept.
                    if (selectedGroup == null) {
                        selectedGroup = group
                    }

                    // The group is stored as the tab tag so the listener can recover it from the
                    // selected tab.
                    binding.contentRadio.radioActivityTabLayout.addTab(
                        binding.contentRadio.radioActivityTabLayout.newTab().setCustomView(tabView).setTag(group)
                    )
                }

                // Makes groups match the tab order.
                groups = newGroups
            }

            val index = binding.contentRadio.radioActivityTabLayout.selectedTabPosition
            // A tag that is not a RadioGroup reaches onGroupChanged as null, which clears
            // selectedGroup and leaves the adapter unchanged.
            binding.contentRadio.radioActivityTabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        selectedTab = tab?.position ?: 0
                        onGroupChanged(tab?.tag as? RadioGroup)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
            )

            // The listener is attached after the tabs are added, so the automatic selection of the
            // first tab fires no callback. This call fills the list for the current selection
            // directly.
            onGroupChanged(selectedGroup)
        }
    }

    /**
     * Does nothing while a player exists. The activity registers as listener so onMetadata and
     * onPlayerError reach it. A resumeIndex outside the new player's timeline throws
     * IllegalSeekPositionException, which falls back to the default position.
     */
    private fun initPlayer() {
        if (player == null) {
            player = exoHelper.initializePlayer(true)
            player?.addListener(this)

            try {
                player?.seekToDefaultPosition(resumeIndex)
            } catch (e: IllegalSeekPositionException) {
                player?.seekToDefaultPosition()
            }

            player?.playWhenReady = true
        }
    }

    /**
     * Hides the spinner first so it does not stay behind the dialog; the shown dialog replaces the
     * dialog field.
     */
    private fun showError(message: String?) {
        binding.contentRadio.radioActivityLoading.isVisible = false
        dialog = DialogManager.showError(this, message)
    }

    /**
     * The index is read before release, because the released player is dropped right after. With
     * no player, only the field is reset.
     */
    private fun releasePlayer() {
        player?.let {
            resumeIndex = it.currentMediaItemIndex
            it.release()
        }
        player = null
    }

    // Shows or hides every menu item except the search item
    internal fun setMenuItemsVisible(menu: Menu, searchItem: MenuItem, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            if (menuItem !== searchItem) {
                menuItem.isVisible = visible
            }
        }

        // Showing the items also invalidates the options menu, which runs onCreateOptionsMenu
        // again. Hiding them also hides toolbarIcon.
        if (visible) {
            invalidateOptionsMenu()
        } else {
            binding.contentRadio.toolbarIcon.visibility = View.GONE
        }
    }

    /**
     * On success the stored promo code key is removed, and the message and server code are read
     * from the ErrorResponse body, with -1 when the code is absent. Confirming the accepted dialog
     * runs refreshData. Loading states are ignored.
     */
    private fun handlePromoCodeResponse(dataResource: DataResource<*, *>) {
        if (dataResource is DataResource.Success) {
            prefs.remove("promo_code_on_register")

            val message = (dataResource.body as ErrorResponse).error?.message
            val accepted = (dataResource.body as ErrorResponse).error?.serverErrorCode?.toValue() ?: -1

            dialog = DialogManager.showPromoCodeAcceptedDialog(this, message, accepted) { refreshData() }
        } else if (dataResource is DataResource.Error) {
            dialog = DialogManager.showError(this, (dataResource.body as ResourceError?)?.message)
        } else if (dataResource is DataResource.UnknownError) {
            dialog = DialogManager.showError(this, getString(R.string.network_error))
        }
    }

    /**
     * An open drawer is closed first; only with the drawer closed does back leave the activity.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Order matters: the binding exists before any view access, the adapter before it is set on
     * the list, and observers come last so that delivered data finds the views and the adapter
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRadioListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = RadioListAdapter { radio, index, shouldUpdate ->
            onPlayButtonClicked(radio, index, shouldUpdate)
        }

        with(binding.contentRadio.radioActivityToolbar) {
            setSupportActionBar(this)
        }

        binding.contentRadio.toolbarIcon.visibility = View.GONE

        title = getString(R.string.radio_text)
        binding.contentRadio.toolbarTitle.isVisible = false

        // Connects the toolbar's navigation button to the drawer; syncState makes the icon match
        // the drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.contentRadio.radioActivityToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // In this screen the drawer hides shop, home and account, and shows radio, TV and video
        // club.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true
        binding.navView.setNavigationItemSelectedListener(this)

        binding.contentRadio.radioList.layoutManager = LinearLayoutManager(this)
        binding.contentRadio.radioList.adapter = adapter
        binding.contentRadio.radioList.addDecoration()

        // Each LiveData is tied to this activity's lifecycle, so handlers run only while it is at
        // least started.
        radioViewModel.radio.observe(this, ::handleRadioUpdate)
        groupsViewModel.groups.observe(this, ::handleRadioGroupsUpdate)
        activatePromoCodeViewModel.data.observe(this, ::handlePromoCodeResponse)
    }

    /**
     * Wires the search action view. Opening search hides the other items and closing restores
     * them. Collapsing clears the query, and because setQuery triggers onQueryTextChange, the
     * adapter is filtered with an empty string, which restores the full list.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_radio_list, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem: MenuItem = menu.findItem(R.id.menuItemSearch)
        val searchView = searchItem.actionView as SearchView

        searchView.run {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(true)
        }

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchView.setQuery("", false)
                return true
            }
        })

        searchView.setOnSearchClickListener {
            setMenuItemsVisible(menu, searchItem, false)
        }
        searchView.setOnCloseListener {
            searchView.clearFocus()
            searchItem.collapseActionView()
            setMenuItemsVisible(menu, searchItem, true)
            true
        }

        // Submitting returns false so SearchView's own submit handling applies; each keystroke
        // filters the adapter.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter?.filter?.filter(newText)
                return true
            }
        })

        searchItem.actionView = searchView

        return true
    }

    /**
     * The group is looked up by id in groups rather than used as passed, so a stale tab tag still
     * yields the latest radios after handleRadioUpdate replaces the list. A null group clears the
     * selection and leaves the adapter unchanged.
     */
    override fun onGroupChanged(group: RadioGroup?) {
        selectedGroup = group

        val loadedGroup = groups.firstOrNull { candidate ->
            group != null && candidate.id == group.id
        }

        if (loadedGroup != null) {
            adapter?.setRadios(loadedGroup.radios)
        }
    }

    /**
     * Only ICY entries change the subtitle; when several are present in one Metadata, the last one
     * wins. runOnUiThread runs the update at once when already on the UI thread.
     */
    override fun onMetadata(metadata: Metadata) {
        for (i in 0 until metadata.length()) {
            val metadataEntry = metadata[i]
            if (metadataEntry is IcyInfo) {
                runOnUiThread {
                    supportActionBar?.subtitle = metadataEntry.title
                }
            }
        }

        super.onMetadata(metadata)
    }

    /**
     * Radio stays the checked item whatever was tapped, because this screen is the radio screen.
     * The drawer closes and true is returned even for ids not handled here.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.navView.setCheckedItem(R.id.menu_radio)
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        when (item.itemId) {
            R.id.menu_home -> {
                Navigation.navigateToHomeActivity(this)
            }

            R.id.menu_tv -> {
                Navigation.navigateToMainActivity(this, false)
            }

            R.id.menu_shop -> {
                StoreInfoDialogFragment.newInstance()
                    .show(supportFragmentManager, "storeInfoDialogFragment")
            }

            R.id.menu_my_account -> {
                openAccountManagementMenu()
            }

            R.id.menu_video_club -> {
                Navigation.navigateToVodHomeActivity(this)
            }

            R.id.menu_contact -> {
                Navigation.navigateToContactActivity(this)
            }

            R.id.menu_promo_code -> {
                dialog = DialogManager.showInputPromoCodeDialog(this) {
                    activatePromoCodeViewModel.activateBy(it)
                }
            }

            R.id.menu_settings -> {
                Navigation.navigateToSettingsActivity(this)
            }

            R.id.menu_info -> {
                Navigation.navigateToInfoActivity(this)
            }

            R.id.menu_logout -> {
                dialog = DialogManager.showInfo(
                    this,
                    getString(R.string.logout_message),
                    true
                ) { callLogout() }
            }
        }

        return true
    }

    /**
     * Ids not listed go to the superclass, whose result is returned; handled ids return true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_tv -> {
                Navigation.navigateToMainActivity(this, false)
            }

            R.id.menu_info -> {
                Navigation.navigateToInfoActivity(this)
            }

            R.id.menu_settings -> {
                Navigation.navigateToSettingsActivity(this)
            }

            R.id.menu_shop -> {
                StoreInfoDialogFragment.newInstance()
                    .show(supportFragmentManager, "storeInfoDialogFragment")
            }

            R.id.menu_logout -> {
                dialog = DialogManager.showInfo(
                    this,
                    getString(R.string.logout_message),
                    true
                ) { callLogout() }
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

        return true
    }

    /**
     * Playback is stopped on every pause, so no station keeps playing in the background, and the
     * list's playing marker is cleared to match.
     */
    override fun onPause() {
        super.onPause()

        adapter?.resetPlaying()
        releasePlayer()
    }

    /**
     * Errors without a message are dropped without any notice to the user.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (error.message != null) {
            Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Radios are requested on every resume. The tab count check in addContent keeps repeated
     * results from adding tabs again.
     */
    override fun onResume() {
        super.onResume()

        binding.navView.setCheckedItem(R.id.menu_radio)

        groupsViewModel.getRadios()
    }
}
