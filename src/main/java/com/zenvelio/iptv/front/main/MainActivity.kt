/*
 * Loads the TV channel groups, shows one tab per group, and lists the selected group's channels
 * twice, as listings and as previews, with ListsScrollSyncHelper keeping the two lists and inline
 * playback in step. The LiveData observers registered in onCreate route every result: group loads
 * fill the tabs, EPG results fill the epgByChannel map that both adapters share, and play-URL
 * results go to the scroll sync helper. The selected group and channel positions pass through
 * prefs. saveState writes them on pause and on each reload, and onResume reads them back before
 * reloading. The drawer menu handles navigation, and the search view filters both adapters
 * together.
 */
package com.zenvelio.iptv.front.main

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.ErrorResponse
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.data.viewmodels.user.ActivatePromoCodeViewModel
import com.zenvelio.iptv.databinding.ActivityMainBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.front.base.AppBaseActivity
import com.zenvelio.iptv.front.main.listings.ChannelListingsAdapter
import com.zenvelio.iptv.front.main.listings.ChannelListingsViewHolder
import com.zenvelio.iptv.front.main.previews.ChannelPreviewViewHolder
import com.zenvelio.iptv.front.main.previews.ChannelPreviewsAdapter
import com.zenvelio.iptv.front.main.sync.ListsScrollSyncHelper
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.InAppUpdate
import com.zenvelio.iptv.shared.utils.Text
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hideSoftKeyboard
import com.zenvelio.iptv.utils.getChannelGroupName
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.ActionRunnable
import unnamed.ChannelInfoClickListener
import unnamed.ChannelLongClickListener
import unnamed.ChannelSelectionHandler
import unnamed.DispatchingClickListener
import unnamed.ErrorDialogCallback
import unnamed.MuteMenuClickListener
import unnamed.PromoAcceptedListener
import unnamed.ScrollSyncCallback
import unnamed.SearchClickListener
import unnamed.SearchCloseListener
import unnamed.SwitchRunnable

/**
 * The activity is its own listener for the drawer, the tab layout and the preview adapter;
 * onCreate registers it with each of them, and onDestroy removes only the tab listener.
 */
class MainActivity : AppBaseActivity(),
                     NavigationView.OnNavigationItemSelectedListener,
                     TabLayout.OnTabSelectedListener,
                     ChannelPreviewsAdapter.Callback {
	/**
	 * Koin's viewModel delegate resolves these lazily on first access; internal visibility lets
	 * other code in the module reach the ones not marked private.
	 */
	internal val channelsEpgViewModel:ChannelsEpgViewModel by viewModel()
	private val channelGroupsViewModel:ChannelGroupsViewModel by viewModel()
	internal val channelPlayUrlViewModel:ChannelPlayUrlViewModel by viewModel()
	internal val channelUpdateViewModel:ChannelUpdateViewModel by viewModel()
	private val activatePromoCodeViewModel:ActivatePromoCodeViewModel by viewModel()
	
	/**
	 * One instance is handed to both adapters, so an entry added in setEpgFor is seen by both.
	 * Lookups go through Channel's equals and hashCode, and the map is cleared in onGroupsUpdated
	 * when the selected group is refreshed.
	 */
	internal val epgByChannel:LinkedHashMap<Channel, ChannelEpgProgramme> = LinkedHashMap()
	
	private lateinit var inAppUpdate:InAppUpdate
	
	/**
	 * Assigned first thing in onCreate; any access before that throws
	 * UninitializedPropertyAccessException.
	 */
	internal lateinit var binding:ActivityMainBinding
	/**
	 * Set to the first group that addTabs adds while it is null, replaced in onGroupsUpdated, and
	 * passed to the player and channel screens by playChannel.
	 */
	internal var selectedGroup:ChannelGroup? = null
	
	internal var channelPreviewsAdapter:ChannelPreviewsAdapter? = null
	internal var channelListingsAdapter:ChannelListingsAdapter? = null
	internal var scrollSyncHelper:ListsScrollSyncHelper? = null
	/**
	 * Index into the current group's lists. It is reset to 0 on a tab change unless
	 * returnedFromAction is set, and saveState persists it.
	 */
	internal var selectedChannelPosition:Int = 0
	internal var selectedGroupPosition:Int = 0
	/**
	 * Loaded from prefs in onResume. saveState always stores true, so the first onTabSelected
	 * after a resume keeps the saved channel position and then clears this flag.
	 */
	private var returnedFromAction:Boolean = false
	
	private var searchView:SearchView? = null
	private var muteMenuItem:MenuItem? = null
	
	/**
	 * Posted 300 ms after each search text change. It is removed before each repost and in
	 * onPause, so only the last change of a quick burst lets it run.
	 */
	val runnable:Runnable = ActionRunnable(this, 6)
	/**
	 * Created on first use and bound to the main looper; in this class it only schedules runnable.
	 */
	val mainHandler:Handler
		by lazy {Handler(mainLooper)}
	
	companion object {
		/**
		 * Prefs key that onDestroy removes.
		 */
		const val RETURNED_FROM_ACTION = "returned_from_action"
	}
	
	
	override fun onCreate(savedInstanceState:Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Inflated before setContentView, because every later step reaches its views through
		// binding.
		binding = ActivityMainBinding.inflate(layoutInflater)
		setContentView(binding.root)
		
		setSupportActionBar(binding.content.mainActivityToolbar)
		
		// The callback shows a confirm dialog whose action calls inAppUpdate.update(). The lambda
		// reads the property only when it runs, by which time the property has been assigned.
		inAppUpdate = InAppUpdate(this)
		{
			setDialog(
				DialogManager.showInfo(this,
				                       getString(R.string.apply_update),
				                       true,
				                       {inAppUpdate.update()}))
		}
		
		// As a lifecycle observer it follows the activity's lifecycle events; onActivityResult
		// forwards result codes to it separately.
		lifecycle.addObserver(inAppUpdate)
		
		binding.content.toolbarIcon.visibility = View.GONE
		title = getString(R.string.tv_text)
		binding.content.toolbarTitle.visibility = View.GONE
		// The toggle ties the drawer to the toolbar's navigation button, and syncState sets the
		// indicator to match the drawer's current state.
		val toggle = ActionBarDrawerToggle(
				this,
				binding.drawerLayout,
				binding.content.mainActivityToolbar,
				R.string.navigation_drawer_open,
				R.string.navigation_drawer_close)
		binding.drawerLayout.addDrawerListener(toggle)
		toggle.syncState()
		
		// Built before the adapters and given both RecyclerViews through setLists; its later calls
		// in onResume, onPause, onTabSelected and the play-URL observer all act on these lists.
		scrollSyncHelper = ListsScrollSyncHelper(
				applicationContext,
				prefs,
				ScrollSyncCallback(this))
		
		scrollSyncHelper?.setLists(binding.content.channelsList, binding.content.channelPreviewList)
		
		channelPreviewsAdapter = ChannelPreviewsAdapter(epgByChannel = epgByChannel, callback = this)
		channelListingsAdapter = ChannelListingsAdapter(epgByChannel = epgByChannel,
		                                                selectionHandler = ChannelSelectionHandler(
				                                                this),
		                                                longClickListeners = ChannelLongClickListener(
				                                                this),
		                                                infoClickListeners = ChannelInfoClickListener(
				                                                this))
		
		binding.content.channelPreviewList.adapter = channelPreviewsAdapter
		binding.content.channelsList.adapter = channelListingsAdapter
		
		// Shop, home and account entries are hidden, and radio, TV and video club are shown;
		// onNavigationItemSelected still handles the hidden IDs.
		binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
		binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
		binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
		binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
		binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
		binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true
		
		binding.navView.setNavigationItemSelectedListener(this)
		binding.content.mainActivityTabLayout.addOnTabSelectedListener(this)
		
		// Background channel updates. A success replaces the cached groups through
		// onGroupsUpdated, errors are logged and shown as a message, unknown errors only print a
		// stack trace, and loading is ignored.
		channelUpdateViewModel.channelGroups
				.observe(this) {dataResource ->
					when (dataResource) {
						is DataResource.Success -> onGroupsUpdated(dataResource.body)
						
						is DataResource.Error -> {
							Timber.e(dataResource.body?.message)
							showMessage(dataResource.body?.message)
						}
						
						is DataResource.UnknownError -> {
							dataResource.error?.printStackTrace()
						}
						is DataResource.Loading -> {}
					}
				}
		// A Success can still carry an error field, which is checked first. Only a response
		// without an error reaches the helper, together with the current mute preference.
		channelPlayUrlViewModel.playUrl.observe(this) {dataResource ->
			when (dataResource) {
				is DataResource.Success -> {
					val playResponse = dataResource.body
					
					if (playResponse.error != null) {
						setDialog(DialogManager.showError(this,
						                                  playResponse.error?.message,
						                                  DispatchingClickListener(this, 7)))
					} else {
						scrollSyncHelper?.onGetPlayResourceSuccess(
								exoHelper = exoHelper,
								playResponse = playResponse,
								mute = prefs.isMuted)
					}
				}
				
				is DataResource.Error -> {
					setDialog(DialogManager.showError(this,
					                                  dataResource.body?.message,
					                                  ErrorDialogCallback(this, 6)))
				}
				
				is DataResource.UnknownError -> {
					dataResource.error?.printStackTrace()
				}
				is DataResource.Loading -> {}
			}
		}
		
		// Each success carries one programme and channel pair; every other state is ignored.
		channelsEpgViewModel.data.observe(this) {dataResource ->
			when (dataResource) {
				is DataResource.Success -> {
					setEpgFor(dataResource.body)
				}
				else -> {}
			}
		}
		
		// Loading hides the tabs and both lists and shows the loading view. A success with at
		// least two groups caches them, shows the lists, rebuilds the tabs and selects the saved
		// position; for example, a saved 3 selects the fourth tab. Both error states only show the
		// app bar and an error dialog.
		channelGroupsViewModel.groups.observe(this) {dataResource ->
			when (dataResource) {
				is DataResource.Success -> {
					val groups = dataResource.body
					// fewer than two groups: show the info screen instead of the channel lists
					if (groups.size < 2) {
						Navigation.navigateToInfoActivity(this)
					} else {
						cachedData.updateGroups(groups, false)
						
						binding.content.mainActivityAppBarLayout.visibility = View.VISIBLE
						binding.content.mainActivityLoading.visibility = View.GONE
						
						binding.content.mainActivityTabLayout.visibility = View.VISIBLE
						binding.content.channelPreviewList.visibility = View.VISIBLE
						binding.content.channelsList.visibility = View.VISIBLE
						
						// addTabs reads cachedData.tvGroups, so it runs after the groups are
						// stored.
						addTabs(binding.content.mainActivityTabLayout)
						
						// Posted rather than applied directly, so the tab switch runs after the
						// tabs just added are laid out.
						selectTabAt(selectedGroupPosition)
					}
				}
				
				is DataResource.Error -> {
					binding.content.mainActivityAppBarLayout.visibility = View.VISIBLE
					
					setDialog(DialogManager.showError(this, dataResource.body?.message))
				}
				
				is DataResource.UnknownError -> {
					binding.content.mainActivityAppBarLayout.visibility = View.VISIBLE
					setDialog(DialogManager.showError(this, Text.EMPTY))
				}
				
				is DataResource.Loading -> {
					binding.content.mainActivityTabLayout.visibility = View.GONE
					binding.content.channelPreviewList.visibility = View.GONE
					binding.content.channelsList.visibility = View.GONE
					
					binding.content.mainActivityLoading.visibility = View.VISIBLE
					binding.content.mainActivityLoading.setLoadingText(R.string.loading_channels_text)
				}
				else -> {
				}
			}
		}
		
		activatePromoCodeViewModel.data.observe(this) {dataResource ->
			handlePromoCodeResponse(dataResource)
		}
	}
	
	
	/**
	 * On success the stored promo code key is removed and the body is cast to ErrorResponse. Its
	 * message and server code fill the accepted dialog, with -1 when no code is present. An Error
	 * casts its body to ResourceError for the message, an unknown error shows the network error
	 * text, and loading is ignored.
	 */
	private fun handlePromoCodeResponse(data:DataResource<*, *>) {
		when (data) {
			is DataResource.Success -> {
				prefs.remove("promo_code_on_register")
				
				val errorResponse:ErrorResponse = data.body as ErrorResponse
				val error = errorResponse.error
				
				setDialog(DialogManager.showPromoCodeAcceptedDialog(this,
				                                                    error?.message,
				                                                    error?.serverErrorCode?.toValue()
				                                                    ?: -1, PromoAcceptedListener(this)))
			}
			is DataResource.Error -> setDialog(DialogManager.showError(this, (data.body as ResourceError?)?.message))
			is DataResource.UnknownError -> setDialog(DialogManager.showError(this, getString(R.string.network_error)))
			
			else -> {
			}
		}
	}
	
	
	/**
	 * The positions must be read from prefs before reloadGroups, because saveState inside it
	 * writes the fields back to prefs.
	 */
	override fun onResume() {
		super.onResume()
		scrollSyncHelper?.visibleStatus(true)
		
		binding.navView.setCheckedItem(R.id.menu_tv)
		
		selectedChannelPosition = prefs.selectedChannelPosition
		selectedGroupPosition = prefs.selectedGroupPosition
		returnedFromAction = prefs.returnedFromAction
		
		binding.content.mainActivityLoading.visibility = View.GONE
		reloadGroups()
		updateMuteIcon(prefs.isMuted)
	}
	
	
	/**
	 * Clears the cached groups and saves positions before requesting new groups; the result
	 * arrives through the channelGroupsViewModel.groups observer. The adult flag from prefs goes
	 * with the request.
	 */
	fun reloadGroups() {
		cachedData.tvGroups.clear()
		
		saveState()
		
		channelGroupsViewModel.getGroupsWithChannels(adultAllowed = prefs.adultAllowed)
	}
	
	
	/**
	 * Example: with tab 2 selected, selectedGroupPosition becomes 2 and is stored; the returned
	 * flag is set on every call.
	 */
	fun saveState() {
		// With no tab selected yet (no tabs on a fresh start) the position read from prefs stays.
		selectedGroupPosition = binding.content.mainActivityTabLayout.selectedTabPosition.takeIf { it != -1 } ?: selectedGroupPosition
		
		// the positions are kept in prefs, where onResume reads them back
		prefs.selectedChannelPosition = selectedChannelPosition
		prefs.selectedGroupPosition = selectedGroupPosition
		prefs.returnedFromAction = true
	}
	
	
	/**
	 * All tabs are removed first, so a repeated group load does not duplicate them. A group is
	 * skipped only when it is protected, adult content is not allowed and it has no channels. Each
	 * tab's tag holds its ChannelGroup, which onTabSelected reads back.
	 */
	private fun addTabs(tabLayout:TabLayout?) {
		tabLayout?.removeAllTabs()
		
		cachedData.tvGroups.forEach {group ->
			if (group.typeVodContent?.isProtected == true && prefs.adultAllowed.not() && group.channels.isEmpty()) return@forEach
			// Inflated without a parent; the tab supplies the layout once the view is set as its
			// custom view.
			val tabView = LayoutInflater.from(this)
					.inflate(R.layout.group_tab_layout, null)
			(tabView.findViewById(R.id.tabText) as TextView).text = getChannelGroupName(this, group.name)
			if (selectedGroup == null) selectedGroup = group
			tabLayout?.addTab(tabLayout.newTab()
					                  .setCustomView(tabView)
					                  .setTag(group,
			                  )
			)
		}
	}
	
	
	/**
	 * getTabAt returns null for a position outside the tab count, and that null is passed on to
	 * SwitchRunnable.
	 */
	private fun selectTabAt(position:Int) {
		val tab:TabLayout.Tab? = binding.content.mainActivityTabLayout.getTabAt(position)
		binding.content.mainActivityTabLayout.post(SwitchRunnable(tab, this, 13))
	}
	
	
	/**
	 * The adapters are nulled so that a later EPG result returns early in setEpgFor. The helper is
	 * cleaned up before super.onDestroy.
	 */
	override fun onDestroy() {
		channelListingsAdapter?.clear()
		channelListingsAdapter = null
		
		channelPreviewsAdapter?.clear()
		channelPreviewsAdapter = null
		
		prefs.remove(RETURNED_FROM_ACTION)
		
		binding.content.mainActivityTabLayout.removeOnTabSelectedListener(this)
		
		scrollSyncHelper?.cleanup()
		
		super.onDestroy()
	}
	
	
	/**
	 * Playback in the lists stops and any pending search runnable is cancelled; saveState then
	 * stores positions for the next onResume.
	 */
	override fun onPause() {
		super.onPause()
		scrollSyncHelper?.visibleStatus(false)
		scrollSyncHelper?.resetVideoView()
		mainHandler.removeCallbacks(runnable)
		
		saveState()
	}
	
	
	/**
	 * The mute listener and icon are set here because muteMenuItem is null until the menu exists,
	 * so an earlier updateMuteIcon call from onResume has no effect.
	 */
	override fun onCreateOptionsMenu(menu:Menu):Boolean {
		menuInflater.inflate(R.menu.menu_main, menu)
		
		val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
		val searchMenuItem = menu.findItem(R.id.menuItemSearch)
		muteMenuItem = menu.findItem(R.id.menuItemMute)
		muteMenuItem?.setOnMenuItemClickListener(MuteMenuClickListener(this))
		updateMuteIcon(prefs.isMuted)
		// The search item's action view must be a SearchView, or this cast throws.
		searchView = searchMenuItem.actionView as SearchView
		searchView?.apply {
			setSearchableInfo(searchManager?.getSearchableInfo(componentName))
			setIconifiedByDefault(true)
		}
		
		searchMenuItem.setOnActionExpandListener(SearchActionExpandListener(searchView!!))
		searchView?.setOnSearchClickListener(SearchClickListener(this, 5, menu, searchMenuItem))
		searchView?.setOnCloseListener(SearchCloseListener(
				searchView!!,
				searchMenuItem,
				this,
				menu,
				0))
		
		// Submitting returns false and leaves the default handling in place. Each text change
		// filters both adapters and restarts the delay; typing "n" then "e" quickly posts
		// runnable, removes it, and posts it again 300 ms after the "e".
		searchView?.setOnQueryTextListener(object:SearchView.OnQueryTextListener {
			
			override fun onQueryTextSubmit(query:String):Boolean {
				return false
			}
			
			
			override fun onQueryTextChange(newText:String):Boolean {
				Timber.e(newText)
				mainHandler.removeCallbacks(runnable)
				// The non-null assertions hold until onDestroy nulls the adapters.
				channelListingsAdapter!!.filter.filter(newText)
				channelPreviewsAdapter!!.filter.filter(newText)
				mainHandler.postDelayed(runnable, 300)
				return true
			}
			
		})
		searchMenuItem.actionView = searchView
		return true
	}
	
	
	/**
	 * Back first closes an open drawer and only otherwise leaves the screen.
	 */
	override fun onBackPressed() {
		if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
			binding.drawerLayout.closeDrawer(GravityCompat.START)
		} else {
			super.onBackPressed()
		}
	}
	
	
	/**
	 * The TV item is re-checked whatever was tapped, and the drawer closes before navigating.
	 * Logout and promo codes go through dialogs first; a promo activation's result comes back
	 * through the activatePromoCodeViewModel observer.
	 */
	override fun onNavigationItemSelected(item:MenuItem):Boolean {
		binding.navView.setCheckedItem(R.id.menu_tv)
		binding.drawerLayout.closeDrawer(GravityCompat.START)
		
		when (item.itemId) {
			R.id.menu_contact -> Navigation.navigateToContactActivity(this)
			
			R.id.menu_my_account -> openAccountManagementMenu()
			
			R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
			
			R.id.menu_info -> Navigation.navigateToInfoActivity(this)
			
			R.id.menu_logout -> setDialog(DialogManager.showInfo(this,
			                                                     getString(R.string.logout_message),
			                                                     true,
			                                                     {callLogout()}))
			
			R.id.menu_promo_code -> setDialog(DialogManager.showInputPromoCodeDialog(this,
			                                                                         {activatePromoCodeViewModel.activateBy(
					                                                                         it)}))
			
			
			R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
			R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)
			R.id.menu_home -> Navigation.navigateToHomeActivity(this)
			
			R.id.menu_shop -> StoreInfoDialogFragment.newInstance()
					.show(supportFragmentManager, "storeInfoDialogFragment")
		}
		return true
	}
	
	
	/**
	 * The selected group is looked up by id in the new list. When a group with that id is found,
	 * it replaces selectedGroup, the listings get its channels, and the EPG map is cleared.
	 */
	private fun onGroupsUpdated(newGlobalGroups:List<ChannelGroup>) {
		cachedData.tvGroups.clear()
		cachedData.tvGroups.addAll(newGlobalGroups)
		
		// update the list
		val selectedGroup = selectedGroup
		val newSelectedGroup = newGlobalGroups.find {selectedGroup?.id == it.id}
		
		if (newSelectedGroup?.id == selectedGroup?.id) {
			this.selectedGroup = newSelectedGroup
			channelListingsAdapter?.updateChannels(newSelectedGroup?.channels)
			epgByChannel.clear()
		}
		
	}
	
	
	/**
	 * Returns early once onDestroy has nulled the adapters. The result is stored in the shared map
	 * first, and then the rows currently bound in each list are updated directly. For a position
	 * with no bound view holder the safe cast yields null, and that row gets no direct update
	 * here.
	 */
	private fun setEpgFor(result:Pair<ChannelEpgProgramme, Channel>) {
		
		if (channelListingsAdapter == null || channelPreviewsAdapter == null) return
		
		epgByChannel[result.second] = result.first
		
		val vhListings = binding.content.channelsList.findViewHolderForAdapterPosition(
				channelListingsAdapter!!.getPosition(result.second)) as? ChannelListingsViewHolder
		
		val vhPreviews = binding.content.channelPreviewList.findViewHolderForAdapterPosition(
				channelPreviewsAdapter!!.getPosition(result.second)) as? ChannelPreviewViewHolder
		
		vhListings?.setEpgForChannel(result.first)
		vhPreviews?.setEpgForChannel(result.first)
	}
	
	
	override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		inAppUpdate.onActivityResult(requestCode, resultCode)
	}
	
	
	/**
	 * The returned flag is used once: the first selection after a return keeps the saved channel
	 * position, and later selections start at 0. An open search is cleared and collapsed. The
	 * group switch is posted, while goAndPlayAtPosition runs straight away, before the posted
	 * SwitchRunnable.
	 */
	override fun onTabSelected(tab:TabLayout.Tab?) {
		if (returnedFromAction)
			returnedFromAction = false
		else {
			selectedChannelPosition = 0
		}
		
		val selectedGroup = tab?.tag as ChannelGroup?
		
		hideSoftKeyboard(this)
		
		if (searchView?.isIconified == false) {
			searchView?.setQuery(Text.EMPTY, false)
			searchView?.isIconified = true
		}
		
		tab?.parent?.post(SwitchRunnable(this, selectedGroup, 12))
		
		scrollSyncHelper?.goAndPlayAtPosition(selectedChannelPosition)
	}
	
	
	override fun onTabReselected(tab:TabLayout.Tab?) {
	}
	
	
	override fun onTabUnselected(tab:TabLayout.Tab?) {
	}
	
	
	/**
	 * The position is looked up after navigation starts and falls back to 0 once the adapters are
	 * gone.
	 */
	override fun onPlayPreviewClicked(channel:Channel) {
		playChannel(channel, true)
		selectedChannelPosition = channelPreviewsAdapter?.getPosition( channel) ?: 0
		
	}
	
	
	/**
	 * Channels without epgProvided are ignored; the others open the channel screen.
	 */
	override fun showDetailsForPreview(channel:Channel) {
		if (channel.epgProvided) {
			playChannel(channel, false)
			selectedChannelPosition = channelPreviewsAdapter?.getPosition(channel) ?: 0
		}
	}
	
	
	/**
	 * A muted state shows ic_volume_enabled and an unmuted one shows ic_volume_disabled; this does
	 * nothing before the menu exists.
	 */
	fun updateMuteIcon(mute:Boolean) {
		muteMenuItem?.setIcon(if (mute) ContextCompat.getDrawable(this, R.drawable.ic_volume_enabled)!! else ContextCompat.getDrawable(
				this, R.drawable.ic_volume_disabled)!!)
	}
	
	
	/**
	 * Every item except the given one is shown or hidden. Showing them rebuilds the menu through
	 * invalidateOptionsMenu, and hiding them also hides the toolbar icon.
	 */
	fun setMenuItemsVisible(menu:Menu, item:MenuItem, visible:Boolean) {
		for (i in 0 until menu.size()) {
			val menuItem = menu.getItem(i)
			if (menuItem != item) menuItem.isVisible = visible
		}
		
		if (visible)
			invalidateOptionsMenu()
		else
			binding.content.toolbarIcon.visibility = View.GONE
	}
	
	
	/**
	 * With no internet it shows an error and stops. showPreview opens the player with EPG mode
	 * turned off, and otherwise the channel screen opens. On mobile data, either path waits for a
	 * confirmation dialog whose action performs the same navigation, and cetNowTime is passed as
	 * the time in both cases.
	 */
	fun playChannel(channel:Channel, showPreview:Boolean) {
		if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
			setDialog(DialogManager.showError(this, getString(R.string.error_no_internet_connection)))
			return
		}
		
		if (showPreview) {
			if (AppNetworkInfo.isConnectedAndMobileData(
							applicationContext)
			) {
				setDialog(DialogManager.showConnectedToMobileDataDialog(this,
				                                                        showPreview,
				                                                        {
					                                                        prefs.isEpgMode = false
					                                                        Navigation.navigateToChannelPlayer(
					                                                                this,
					                                                                channel,
					                                                                selectedGroup,
					                                                                null,
					                                                                cetNowTime())
				                                                        }))
			} else {
				prefs.isEpgMode = false
				Navigation.navigateToChannelPlayer(this,
				                                   channel,
				                                   selectedGroup,
				                                   null,
				                                   cetNowTime())
			}
		} else {
			if (AppNetworkInfo.isConnectedAndMobileData(
							applicationContext)
			) {
				setDialog(DialogManager.showConnectedToMobileDataDialog(this,
				                                                        showPreview,
				                                                        {Navigation.navigateToChannelActivity(
						                                                        this,
						                                                        selectedGroup,
						                                                        channel,
						                                                        null,
						                                                        cetNowTime())}))
			} else {
				Navigation.navigateToChannelActivity(
						this,
						selectedGroup,
						channel,
						null,
						cetNowTime())
			}
		}
	}
}
