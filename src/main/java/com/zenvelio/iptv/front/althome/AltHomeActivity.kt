/*
 * Runs a portrait TV screen with an inline player, a toolbar (channel name, mute, favorite,
 * fullscreen, mode switch), a navigation drawer, and a container that swaps between a channel list
 * fragment and an EPG fragment. Channel groups arrive through observed view models. The first
 * group and channel are selected, a fragment is shown, and playback starts. It plays inline by
 * requesting a stream URL and passing the response to the timeline handler, or on a connected cast
 * session. The selected channel, programme, group and requested time are written by fragment
 * callbacks, the fullscreen player's result, intent extras and saved state. A once-per-second
 * timer reads them to move the progress bar and advance programmes. onCreate must run first,
 * because it builds the binding, timeline handler and player controller that every other callback
 * uses.
 */
package com.zenvelio.iptv.front.althome

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteActionProvider
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.navigation.NavigationView
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.databinding.ActivityAltHomeBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.exo.cast.ChromecastRouteDialogFactory
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.channels.ChannelPlayerController
import com.zenvelio.iptv.front.channels.TimelineAction
import com.zenvelio.iptv.front.channels.TimelineHandler
import com.zenvelio.iptv.front.channels.catchup.CatchupBottomSheetFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.InAppUpdate
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.stopAndClean
import kotlin.Pair
import org.joda.time.DateTime
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask
import unnamed.DispatchingClickListener
import unnamed.ErrorDialogCallback
import unnamed.SwitchRunnable

/**
 * Implements the fragment, catchup sheet and drawer callbacks, so EpgFragment, ChannelsFragment,
 * CatchupBottomSheetFragment and the NavigationView report selections straight back to this
 * activity. channel, programme, prefs, timelineHandler and the view models are not declared here,
 * so they come from ChannelCastAwareActivity.
 */
@SuppressLint("SourceLockedOrientationActivity")
class AltHomeActivity : ChannelCastAwareActivity(), EpgFragment.Callback, ChannelsFragment.Callback,
    CatchupBottomSheetFragment.Callback, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Built in onCreate around the binding's player view and registered as a lifecycle observer.
     * Reading it before onCreate throws because it is lateinit.
     */
    lateinit var playerController: ChannelPlayerController
    /**
     * Built in onCreate with a callback that offers to apply an update. onActivityResult forwards
     * every result to it.
     */
    lateinit var inAppUpdate: InAppUpdate

    /**
     * Created in onResume and stopped and nulled in onPause, so only one timer runs while the
     * activity is resumed.
     */
    private var progressTimer: Timer? = null
    /**
     * Group whose channels are shown. It comes from the first loaded group, intent extras, saved
     * state or onSelectedChannelGroup, and it is passed along with favorite updates and fullscreen
     * navigation.
     */
    private var channelGroup: ChannelGroup? = null
    /**
     * Latest EPG data for the current channel, taken from onEpgProgrammeResponse. updateUi asks it
     * for the next programme when the current one ends.
     */
    private var epgCacheEntry: EpgCacheEntry? = null
    /**
     * Last search text typed while the channel list was active. It is passed to every new
     * ChannelsFragment, so the filter survives mode switches and returns from the player.
     */
    private var searchTerm: String? = null
    /**
     * Set in onCreateOptionsMenu and cleared in onDestroy.
     */
    private var castMenuItem: MenuItem? = null
    /**
     * Fragment last posted to the container. Its runtime type decides which update
     * updateFragmentPosition sends and whether search text filters anything.
     */
    private var activeFragment: BaseFragment? = null
    /**
     * Time passed to the timeline handler along with each play URL response. The fullscreen
     * player's result sets it, live returns clear it, and a live EPG response sets it to now.
     */
    private var requestedTime: DateTime? = null
    /**
     * Starts at the current time and is overwritten with the stream start time on every updateUi
     * tick. It is saved and restored with the instance state.
     */
    private var castingStartedTime: DateTime? = cetNowTime()

    // true if programme was already selected and playing
    private var keepProgrammeOnEpg = false

    /**
     * Inflated in onCreate before any view is touched.
     */
    private lateinit var binding: ActivityAltHomeBinding

    /**
     * Handles the initial group load. An empty success opens the info screen and leaves the
     * loading view up. A non-empty success caches the groups, selects the first group and its
     * first channel, starts live (programme cleared), and shows the fragment chosen by the EPG
     * mode preference.
     */
    private fun handleChannelGroupsResponse(resource: DataResource<List<ChannelGroup>, ResourceError>) {
        when (resource) {
            is DataResource.Success -> {
                if (resource.body.isEmpty())
                    Navigation.navigateToInfoActivity(this@AltHomeActivity)
                else {
                    binding.altHomeLoading.visibility = View.GONE
                    // Caches the groups together with the inverted adult preference.
                    cachedData.updateGroups(resource.body, !prefs.adultAllowed)
                    val groups = resource.body
                    channelGroup = groups.firstOrNull()
                    // A first group with a null or empty channel list leaves channel null.
                    // updateChannelPlayback still runs with it.
                    channel = channelGroup?.channels?.firstOrNull()
                    programme = null
                    // The switch label names the mode you would switch to. In EPG mode it reads as
                    // TV and search is hidden; in list mode it reads as EPG and search is visible.
                    activeFragment = if (prefs.isEpgMode) {
                        binding.altHomeEpgSwitch.text = getString(R.string.tv_title)
                        binding.altHomeSearchInputLayout.visibility = View.GONE
                        EpgFragment.newInstance(channel)
                    } else {
                        binding.altHomeEpgSwitch.text = getString(R.string.epg_title)
                        binding.altHomeSearchInputLayout.visibility = View.VISIBLE
                        ChannelsFragment.newInstance(channel, searchTerm)
                    }
                    showFragment(activeFragment)
                    binding.altHomeChannelName.text = channel?.name
                    // Updates the favorite icon from the freshly selected channel. Any other
                    // channel change goes through updateFavoriteIcon too.
                    updateFavoriteIcon(binding.altHomeFavoriteButton, channel)

                    (activeFragment as? ChannelsFragment)?.updateFavorite(channelGroup?.channels ?: listOf(), channel)
                    // Starts playback right away, inline or on cast, for the selected channel.
                    updateChannelPlayback(channel)
                }
            }
            is DataResource.Error -> dialog = DialogManager.showError(this@AltHomeActivity, resource.body?.message)
            is DataResource.UnknownError -> dialog = DialogManager.showError(this@AltHomeActivity, "")
            is DataResource.Loading -> {
                // Shows the loading overlay with the channel-loading text while the groups request
                // is running.
                binding.altHomeLoading.visibility = View.VISIBLE
                binding.altHomeLoading.setLoadingText(R.string.loading_channels_text)
            }
            else -> {}
        }
    }

    /**
     * Receives refreshed groups after a favorite toggle. It swaps in the current group and channel
     * objects with the same ids, so later reads see the new favorite flag. If the current group's
     * id is missing from the list, only the cache is updated.
     */
    private fun handleChannelUpdate(resource: DataResource<List<ChannelGroup>, ResourceError>) {
        when (resource) {
            is DataResource.Success -> {
                cachedData.updateGroups(resource.body, !prefs.adultAllowed)
                val groups = resource.body
                val updatedGroup = groups.firstOrNull { channelGroup?.id == it.id }
                if (updatedGroup != null) {
                    channelGroup = updatedGroup
                    // Requires the matched group to have a non-null channel list, or this throws.
                    // A channel not found keeps the old channel object.
                    val updatedChannel = updatedGroup.channels!!.firstOrNull { channel?.id == it.id }
                    if (updatedChannel != null) channel = updatedChannel
                    // Uses updatedChannel even when it is null, which shows the unselected icon.
                    updateFavoriteIcon(binding.altHomeFavoriteButton, updatedChannel)
                    updateFragmentPosition()
                }
            }
            is DataResource.Error -> showMessage(resource.body?.message)
            is DataResource.UnknownError -> resource.error?.printStackTrace()
            else -> {}
        }
    }

    /**
     * Acts on timeline events only when internet is available and the device is not both on mobile
     * data and set to preview 1. With preview 0 the inline player is released. Otherwise PlayFrom
     * requests a new stream from its skip time, and PlayWith plays the given URL directly. For
     * example, on mobile data with preview 1 every action is ignored.
     */
    private fun onTimelineAction(timelineAction: TimelineAction) {
        if (AppNetworkInfo.isInternetAvailable(this) && !(AppNetworkInfo.isConnectedAndMobileData(this) && prefs.preview == 1)) {
            if (prefs.preview == 0) playerController.releasePlayer()
            else if (timelineAction is TimelineAction.PlayFrom) {
                Timber.e("play on new url")
                onPlayChannel(timelineAction.skipTime)
            }
            else if (timelineAction is TimelineAction.PlayWith) {
                Timber.e("play on stream url")
                onPlayWithUrl(timelineAction.streamUrl)
                updateFragmentPosition()
            }
        }
    }

    // UI related function - should be called on main thread
    private fun updateUi() {
        // Runs on the main thread once a second from progressTimer. Nothing is done once the
        // activity is going away or no channel is selected.
        if (isDestroyed || isFinishing || channel == null) return

        // hide progress bar if channel has no epg
        if (channel?.epgProvided == false) {
            // With no EPG there is no programme to track, so the selection is cleared and the bar
            // hidden before returning.
            programme = null
            updateFragmentPosition()
            binding.altHomeProgressBar.visibility = View.GONE
            updateProgressBar()
            return
        }
        if (binding.altHomeProgressBar.visibility != View.VISIBLE) binding.altHomeProgressBar.visibility =
            View.VISIBLE

        // Progress counts only while the inline player is playing, the stream start time is known
        // and a programme is set. Otherwise it is 0.
        var currentProgramProgress = if (playerController.isPlaying && timelineHandler.streamStartTime != null && programme != null)
            timelineHandler.progressInSeconds
        else 0

        // A playing cast player also supplies progress from the same handler, covering the case
        // where the inline player was released for casting.
        if (castPlayer?.isPlaying == true && timelineHandler.streamStartTime != null && programme != null) {
            currentProgramProgress = timelineHandler.progressInSeconds
        }

        // current programme finished, move to the next one
        if (currentProgramProgress == timelineHandler.programmeDurationInSeconds) {
            // Advances only when progress equals the duration exactly. With a 3600-second
            // programme, the tick that reads 3600 loads the next programme from the cached EPG and
            // resets the handler's times for it.
            programme = epgCacheEntry?.getNextProgramme(programme)
            Timber.e(programme.toString())
            updateFragmentPosition()
            timelineHandler.setTimesForProgramme(programme)
            updateProgressBar()
        }
        // A progress value of -1 leaves the bar where it was.
        if (currentProgramProgress != -1) binding.altHomeProgressBar.progress = currentProgramProgress

        // Records the stream start time on each tick, so saved state carries the latest value.
        castingStartedTime = timelineHandler.streamStartTime
    }

    /**
     * Chooses the selected or unselected heart from the channel's favorite flag. A null channel
     * gets the unselected icon.
     */
    private fun updateFavoriteIcon(button: AppCompatImageButton, channel: Channel?) {
        if (channel?.favorite == true) button.setImageDrawable(
            getDrawable(R.drawable.ic_favorite_selected)
        )
        else button.setImageDrawable(getDrawable(R.drawable.ic_favorite_unselected))
    }

    // play channel fullscreen or on chromecast
    private fun doPlayItem(channel: Channel?, onChromecast: Boolean) {
        // A null channel does nothing. Otherwise it casts the current programme from its start, or
        // opens the fullscreen player with the current programme time and a true flag.
        if (channel == null) return
        if (onChromecast) castProgramme(channel, programme, null) else Navigation.navigateToChannelPlayer(this, channel, channelGroup, programme, timelineHandler.currentProgrammeTime, true )
        binding.altHomeChannelName.text = channel.name
    }

    // update selected channel and start its playback inline or on chromecast
    private fun updateChannelPlayback(channel: Channel?) {
        // The channel is stored before the cast check, so both castProgramme and playStream act on
        // the new selection.
        this.channel = channel
        // While casting, the remote item's title is compared with the channel name. Only a
        // different channel is re-cast, and the inline player is always released. Without casting,
        // playback seeks to the current programme time, or to now when there is none.
        if (castingAndConnected) {
            val remoteMediaInfo = castSession?.remoteMediaClient?.mediaInfo
            val playbackTitle = remoteMediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)

            // update playback only if casting another channel
            if (this.channel?.name != playbackTitle) {
                castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
            }
            playerController.releasePlayer()
        }
        else {
            val seek = timelineHandler.currentProgrammeTime
            playStream(seek ?: cetNowTime())
        }
    }

    /**
     * Casting releases the inline player and casts from the requested time. Otherwise the player
     * is initialised muted or unmuted from prefs, and a URL is requested. That URL comes back
     * through the playUrl observer into onPlayLinkResponse.
     */
    private fun playStream(requestedTime: DateTime?) {
        if (castingAndConnected) {
            playerController.releasePlayer()
            castProgramme(channel, programme, requestedTime)
        } else {
            playerController.initializePlayer(this.channel, prefs.isMuted)
            playUrlViewModel.getStreamUrl(false, channel?.id, requestedTime)
        }
    }

    private fun updateMuteIcon(isMuted: Boolean) {
        // When muted, the volume-enabled drawable is shown, and the disabled one otherwise. Both
        // lookups throw if the drawable is missing.
        val icon = if (isMuted) ContextCompat.getDrawable(
            this, R.drawable.ic_volume_enabled
        )!! else ContextCompat.getDrawable(
            this, R.drawable.ic_volume_disabled
        )!!
        binding.altHomeMuteButton.setImageDrawable(icon)
    }

    private fun updateProgressBar() {
        val playingEpg = channel?.epgProvided == true
        val playingTv = channel?.epgProvided == false
        // After both assignments, the bar is visible when the channel provides EPG or a programme
        // is set. Its maximum is the programme length in seconds, or 100 with no programme.
        binding.altHomeProgressBar.visibility = if (!playingTv && programme != null) View.VISIBLE else View.GONE
        binding.altHomeProgressBar.visibility = if (playingEpg || programme != null) View.VISIBLE else View.GONE
        binding.altHomeProgressBar.max = programme?.durationInSeconds ?: 100
    }

    //region Navigation helper functions
    private fun showFragment(fragment: Fragment?) {
        // The swap is posted to the container's queue, not done inline. A null fragment, or
        // isAlive returning false, skips it.
        if (fragment != null && isAlive(this))
            binding.fragmentContainer.post(SwitchRunnable(this@AltHomeActivity, fragment, 10))
    }

    /**
     * Only the active fragment's type gets an update: the EPG list is moved to the channel and
     * programme, and the channel list reselects the channel.
     */
    private fun updateFragmentPosition() {
        (activeFragment as? EpgFragment)?.updatePosition(channel, programme)
        (activeFragment as? ChannelsFragment)?.updateListFor(channel) // selected item was changed
    }

    //callbacks
    override fun playChannelFullscreen(channel: Channel?) {
        // Clears the programme, so fullscreen starts live. No internet shows an error. Mobile data
        // first asks for confirmation and plays from its callback. Otherwise it plays at once, on
        // cast if a session is connected.
        this.programme = null
        this.channel = channel
        when {
            !AppNetworkInfo.isInternetAvailable(applicationContext) -> {
                dialog = DialogManager.showError(this@AltHomeActivity,getString(R.string.error_no_internet_connection))
            }
            AppNetworkInfo.isConnectedAndMobileData(applicationContext)-> {
                dialog = DialogManager.showConnectedToMobileDataDialog(this
                ) { _ -> doPlayItem(channel, castingAndConnected) }
            } else -> doPlayItem(channel, castingAndConnected) }
    }

    /**
     * Stores the chosen channel and programme, then opens the fullscreen player at the given time.
     * The player's result comes back through onActivityResult.
     */
    override fun playEpgFromAdjustedTime(
        channel: Channel?, programme: ChannelEpgProgramme?, dateTime: DateTime?
    ) {
        this.channel = channel
        this.programme = programme
        Navigation.navigateToChannelPlayer(this, channel, channelGroup, programme, dateTime)
    }

    override fun openEpgDetails(channel: Channel, programme: ChannelEpgProgramme, index: Int) {
        // Shows the catchup sheet and then attaches this activity as its callback, so a programme
        // picked there reaches playEpgInDetails.
        val catchupBottomSheetFragment = CatchupBottomSheetFragment.newInstance(channel, programme)
        catchupBottomSheetFragment.show(supportFragmentManager, "catchupBottomSheetFragment")
        catchupBottomSheetFragment.attachCallback(this)
    }

    /**
     * Stores the selection and hands the programme to the timeline handler built in onCreate.
     */
    override fun playEpgInDetails(channel: Channel, programme: ChannelEpgProgramme, index: Int) {
        this.channel = channel
        this.programme = programme
        timelineHandler.playProgramme(programme)
    }

    override fun onSelectedChannelGroup(channelGroup: ChannelGroup) {
        this.channelGroup = channelGroup
    }

    override fun updateChannel(channel: Channel?, position: Int) {
        // Toggles the favorite through the view model. The refreshed groups come back through the
        // channelGroups observer into handleChannelUpdate.
        channelUpdateViewModel.updateFavorite(channel, channelGroup, true)
    }

    /**
     * Releases the old stream and clears the programme before updateChannelPlayback, so the new
     * channel starts live with its own name and favorite icon.
     */
    override fun onChannelChanged(channel: Channel?) {
        playerController.releasePlayer()
        programme = null
        binding.altHomeChannelName.text = channel?.name
        updateFavoriteIcon(binding.altHomeFavoriteButton, channel)
        updateChannelPlayback(channel)
    }

    override fun onCastPlayPause(playing: Boolean, state: Int) {
    }
    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result reaches the in-app updater first, whatever its request code.
        inAppUpdate.onActivityResult(requestCode, resultCode)
        // Only a successful return from the fullscreen player is handled. Channel, programme and
        // requested time are read with typed getters on API 33 and newer, and with casts below
        // that. Missing extras become null.
        if (resultCode == Activity.RESULT_OK && requestCode == Navigation.CHANNEL_PLAYER_REQUEST) {
            channel = data?.let {
                if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("channel", Channel::class.java)
                else it.getParcelableExtra<Parcelable>("channel") as? Channel
            }
            programme = data?.let {
                if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("programme", ChannelEpgProgramme::class.java)
                else it.getParcelableExtra<Parcelable>("programme") as? ChannelEpgProgramme
            }
            requestedTime = data?.let {
                if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("requested_time", DateTime::class.java)
                else it.getSerializableExtra("requested_time") as? DateTime
            }

            // selected channel has epg
            if (prefs.isEpgMode && channel != null && channel!!.epgProvided) {
                // The EPG list reopens only when EPG mode is on and the returned channel provides
                // EPG. Every other case shows the channel list and turns EPG mode off.
                binding.altHomeEpgSwitch.text = getString(R.string.tv_title)
                binding.altHomeSearchInputLayout.visibility = View.GONE

                activeFragment = EpgFragment.newInstance(channel)
                showFragment(activeFragment)
                prefs.isEpgMode = true
            } else {
                binding.altHomeEpgSwitch.text = getString(R.string.epg_title)
                binding.altHomeSearchInputLayout.visibility = View.VISIBLE

                activeFragment = ChannelsFragment.newInstance(channel, searchTerm)
                showFragment(activeFragment)
                prefs.isEpgMode = false
            }

            // No programme means live: both markers are cleared and playback restarts through
            // onChannelChanged. With a programme, the handler is set to its times and
            // keepProgrammeOnEpg is raised, so the next EPG response keeps this programme instead
            // of replacing it with the current one.
            if (programme == null) { // live tv
                keepProgrammeOnEpg = false
                requestedTime = null

                onChannelChanged(channel)
            } else { // epg programme
                timelineHandler.setTimesForProgramme(programme, requestedTime)
                keepProgrammeOnEpg = true
            }

            // display selected channel on toolbar
            binding.altHomeChannelName.text = channel?.name
            // Moves whichever fragment was just created to the returned channel and programme.
            updateFragmentPosition()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // An open drawer is closed first. Otherwise back finishes the activity.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) binding.drawerLayout.closeDrawer(
            GravityCompat.START
        ) else {
            finish()
        }
    }

    override fun onCastSessionConnected(session: CastSession) {
        // Stops inline playback, then casts the current programme from the handler's current time.
        playerController.releasePlayer()
        castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
    }

    override fun onCastSessionDisconnected(session: CastSession) {
        // Resumes inline playback from the current programme time and re-selects the channel in
        // the active fragment.
        playerController.initializePlayer(this.channel, prefs.isMuted)
        playUrlViewModel.getStreamUrl(false, channel?.id, timelineHandler.currentProgrammeTime)
        updateFragmentPosition()
    }

    override fun onCastSessionResumed(session: CastSession) {
        // Releases inline playback; updateChannelPlayback then re-casts only if the remote item
        // shows another channel.
        playerController.releasePlayer()
        updateChannelPlayback(channel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Turning to landscape opens the fullscreen player at the current programme time with a
        // false flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Navigation.navigateToChannelPlayer(this, channel, channelGroup, programme, timelineHandler.currentProgrammeTime, false)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before anything touches views. The timeline handler is built
        // before saved state is restored into it further down.
        super.onCreate(savedInstanceState)
        binding = ActivityAltHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.altHomeToolbar)
        title = ""

        // When an update is ready, an info dialog is shown whose confirmation starts the update.
        inAppUpdate = InAppUpdate(this) {
            dialog = DialogManager.showInfo(this, getString(R.string.apply_update), true) {
                inAppUpdate.update()
            }
        }
        lifecycle.addObserver(inAppUpdate)
        // The timeline handler is assigned to the inherited property here, and its actions are
        // routed to onTimelineAction.
        timelineHandler = TimelineHandler { timelineAction ->  onTimelineAction(timelineAction)}
        lifecycle.addObserver(timelineHandler)

        // The player controller is given an empty callback and registered as a lifecycle observer
        // like the others.
        playerController = ChannelPlayerController(binding.appPlayerView, exoHelper) {}
        lifecycle.addObserver(playerController)

        // Four observers are tied to this activity's lifecycle: favorite refreshes, play URLs, EPG
        // data and the initial group load.
        channelUpdateViewModel.channelGroups.observe(this) {
            handleChannelUpdate(it)
        }

        playUrlViewModel.playUrl.observe(this) {
            onPlayLinkResponse(it)
        }

        epgViewModel.epgProgramme.observe(this) {
            onEpgProgrammeResponse(it)
        }

        channelGroupsViewModel.groups.observe(this) {
            handleChannelGroupsResponse(it)
        }

        // Links the drawer to the toolbar's navigation icon. syncState shows the icon matching the
        // drawer's current state.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.altHomeToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        // on fullscreen button click
        binding.altHomeFullScreenButton.setOnClickListener {
            playChannelFullscreen(channel)
        }

        // Set controls click listeners
        binding.altHomeGoLiveSwitch.visibility = View.GONE
        binding.altHomeGoLiveSwitch.setOnClickListener {
        }
        // Flips the mute preference and applies it to a playing player. When nothing is playing,
        // the preference takes effect at the next initializePlayer, which reads prefs.isMuted.
        binding.altHomeMuteButton.setOnClickListener {
            prefs.isMuted = !prefs.isMuted
            if (playerController.isPlaying) playerController.setMuted(prefs.isMuted)
            updateMuteIcon(prefs.isMuted)
        }
        // Switches between the two fragments, updates the switch label and search visibility to
        // match, and stores the new mode. The next group load or player return uses that mode.
        binding.altHomeEpgSwitch.setOnClickListener {
            if (prefs.isEpgMode) {
                binding.altHomeEpgSwitch.text = getString(R.string.epg_title)
                binding.altHomeSearchInputLayout.visibility = View.VISIBLE

                activeFragment = ChannelsFragment.newInstance(channel, searchTerm)
                showFragment(activeFragment)
                prefs.isEpgMode = false
            } else {
                binding.altHomeEpgSwitch.text = getString(R.string.tv_title)
                binding.altHomeSearchInputLayout.visibility = View.GONE

                activeFragment = EpgFragment.newInstance(channel)
                showFragment(activeFragment)
                prefs.isEpgMode = true
            }
        }
        binding.altHomeFavoriteButton.setOnClickListener {
            // Toggles the current channel's favorite. The icon changes only when
            // handleChannelUpdate receives the refreshed groups.
            channelUpdateViewModel.updateFavorite(channel, channelGroup, true)
        }
        binding.altHomeFullScreenButton.setOnClickListener {
            playChannelFullscreen(channel)
        }
        binding.altHomeSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Text is stored and filtered only while the channel list is active. Typing during
                // EPG mode is not kept.
                if (activeFragment is ChannelsFragment) {
                    searchTerm = editable.toString()
                    (activeFragment as? ChannelsFragment)?.filterList(editable.toString())
                }
            }
        })
        binding.altHomeSearchInputLayout.setEndIconOnClickListener {
            // Clearing the field goes through the watcher above, which resets the filter and the
            // stored term.
            binding.altHomeSearchText.setText("")
        }
        // Shop, home and account are hidden from the drawer, and radio, TV and video club are
        // shown. Items missing from the menu are skipped.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true

        binding.navView.setNavigationItemSelectedListener(this)

        // read selection passed with the intent
        val extras = intent.extras
        // Reads the group, channel and programme passed by the caller, then removes the programme
        // and requested time from the extras bundle.
        if (extras != null) {
            channelGroup = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("group", ChannelGroup::class.java)
                else extras.getParcelable<Parcelable>("group") as? ChannelGroup
            channel = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("channel", Channel::class.java)
                else extras.getParcelable<Parcelable>("channel") as? Channel
            programme = if (Build.VERSION.SDK_INT >= 33) extras.getParcelable("programme", ChannelEpgProgramme::class.java)
                else extras.getParcelable<Parcelable>("programme") as? ChannelEpgProgramme

            // clear programme extras if any
            extras.remove("programme")
            // recorded stream time
            extras.remove("requested_time")
        }

        // Saved state is read after the intent extras, so after recreation its selection replaces
        // theirs.
        if (savedInstanceState != null) {
            // retrieve selected channel from saved bundle
            val bundle = savedInstanceState
            channelGroup = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("group", ChannelGroup::class.java)
                else bundle.getParcelable<Parcelable>("group") as? ChannelGroup
            channel = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("channel", Channel::class.java)
                else bundle.getParcelable<Parcelable>("channel") as? Channel
            programme = if (Build.VERSION.SDK_INT >= 33) bundle.getParcelable("programme", ChannelEpgProgramme::class.java)
                else bundle.getParcelable<Parcelable>("programme") as? ChannelEpgProgramme

            // Lets the timeline handler restore its own times from the same bundle.
            timelineHandler.restoreFrom(bundle)
            // The saved casting start time is used only when the bundle has both programme and
            // requested time keys. Otherwise it resets to now.
            castingStartedTime =
                if (bundle.containsKey("programme") && bundle.containsKey("requested_time")) {
                    if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable("casting_started_time", DateTime::class.java)
                    else bundle.getSerializable("casting_started_time") as? DateTime
                }
                    else cetNowTime()
        }

    }

    /**
     * Inflates the menu and wires the cast button. Its provider gets the media selector when one
     * exists, plus a custom route dialog factory. A null item from the cast setup throws at the
     * non-null assertion.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_alt_home, menu)

        // add cast button
        val menuItem = CastButtonFactory.setUpMediaRouteButton(
            this, menu, R.id.media_route_item
        )
        castMenuItem = menuItem
        val mediaRouteActionProvider = MenuItemCompat.getActionProvider(menuItem!!) as MediaRouteActionProvider
        mediaSelector?.let { mediaRouteActionProvider.routeSelector = it }
        mediaRouteActionProvider.dialogFactory = ChromecastRouteDialogFactory()
        return true
    }

    override fun onDestroy() {
        // Drops the references to the fragment and menu item once the activity is destroyed.
        super.onDestroy()
        activeFragment = null
        castMenuItem = null
    }

    override fun onEpgProgrammeResponse(resource: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>) {
        // Only a success for the current channel's id is used, so a late EPG reply for a previous
        // channel is ignored.
        if (resource is DataResource.Success && channel?.id == resource.body.second.id) {
            epgCacheEntry = resource.body.first.epgCacheEntry
            // keepProgrammeOnEpg is used once: it keeps a programme set by the player result, then
            // resets. Otherwise the live programme from the EPG is taken, and requestedTime
            // becomes now.
            programme =
                if (keepProgrammeOnEpg) { keepProgrammeOnEpg = false; programme }
                else {
                    requestedTime = cetNowTime()
                    // live tv selected, use the current programme
                    epgCacheEntry?.currentProgramme
                }

            // channel has no programme, switch back to the channel list
            if (programme == null && activeFragment is EpgFragment) {
                // Turns EPG mode off too, so later group loads open the channel list.
                binding.altHomeEpgSwitch.text = getString(R.string.epg_title)
                binding.altHomeSearchInputLayout.visibility = View.VISIBLE

                activeFragment = ChannelsFragment.newInstance(channel, searchTerm)
                showFragment(activeFragment)
                prefs.isEpgMode = false
            }

            // Moves the fragment to the chosen programme, then resizes the bar to its duration.
            updateFragmentPosition()
            updateProgressBar()
        }
    }

    /**
     * Every selection re-checks the TV item and closes the drawer. The TV item does nothing more,
     * and logout asks for confirmation first. Always returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        binding.navView.setCheckedItem(R.id.menu_tv)
        binding.drawerLayout.closeDrawer(GravityCompat.START)

        when(item.itemId) {
            R.id.menu_home -> Navigation.navigateToHomeActivity(this)
            R.id.menu_tv -> {  }
            R.id.menu_radio -> Navigation.navigateToRadioListActivity(this)
            R.id.menu_video_club -> Navigation.navigateToVodHomeActivity(this)

            R.id.menu_info -> Navigation.navigateToInfoActivity(this)
            R.id.menu_my_account -> openAccountManagementMenu()
            R.id.menu_shop -> StoreInfoDialogFragment.newInstance().show(supportFragmentManager, "storeInfoDialogFragment")
            R.id.menu_settings -> Navigation.navigateToSettingsActivity(this)
            R.id.menu_contact -> Navigation.navigateToContactActivity(this)
            R.id.menu_logout -> dialog = DialogManager.showInfo(this, getString(R.string.logout_message),true)
            { callLogout() }
        }

        return true
    }

    override fun onPause() {
        // Stops the progress timer and releases the player. onResume recreates the timer and
        // restarts playback.
        super.onPause()
        progressTimer?.stopAndClean()
        progressTimer = null
        playerController.releasePlayer()
    }

    /**
     * An error inside a success body shows an error dialog. Otherwise, unless the stream URL is
     * empty, EPG is requested for the channel and the response goes to the timeline handler along
     * with requestedTime. Request errors show a dialog; unknown errors are only logged.
     */
    override fun onPlayLinkResponse(resource: DataResource<PlayChannelSuccess, ResourceError>) {
        when (resource) {
            is DataResource.Success -> {
                if (resource.body?.error != null) dialog = DialogManager.showError(
                    this, resource.body?.error?.message, ErrorDialogCallback(this, 1))
                else if (resource.body?.playUrlResponse?.streamUrl != "") {
                    epgViewModel.getEpgFor(channel, false)
                    timelineHandler.onPlayDataApiResponse(channel, resource.body, requestedTime)
                }
            }

            is DataResource.Error -> dialog = DialogManager.showError(
                this,
                resource.body?.message,
                DispatchingClickListener(this, 1)
            )

            is DataResource.UnknownError -> {
                Timber.d("NetworkError")
            }
            else -> {}
        }
    }

    /**
     * While casting, the URL goes to the cast session instead of the released inline player.
     * Otherwise it plays inline with the stored mute setting.
     */
    override fun onPlayWithUrl(streamUrl: String?) {
        if (castingAndConnected) {
            playerController.releasePlayer()
            castProgrammeWithUrl(channel, programme, streamUrl)
            updateFragmentPosition()
        }
        else playerController.playWith(streamUrl, prefs.isMuted)
    }

    override fun onPlayChannel(skipTime: DateTime?) {
        // Plays from the given skip time through playStream, which chooses between cast and
        // inline.
        playStream(skipTime)
    }

    override fun onResume() {
        // A known channel resumes playback directly. Without one, the groups are loaded, and
        // handleChannelGroupsResponse selects and plays the first channel.
        super.onResume()
        binding.navView.setCheckedItem(R.id.menu_tv)

        if (channel != null) updateChannelPlayback(channel)
        else channelGroupsViewModel.getGroupsWithChannels(prefs.adultAllowed)

        // let the system choose the orientation
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Re-syncs the icon, since the mute preference may have changed elsewhere.
        updateMuteIcon(prefs.isMuted)

        // Ticks start immediately and repeat every 1000 ms. Each tick hops to the main thread,
        // because updateUi touches views.
        progressTimer = Timer().also {
            it.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    runOnUiThread { updateUi() }
                }
            }, 0, 1000)
        }
    }

    /**
     * Saves the selection, the handler's current programme time under requested_time, and the
     * casting start time. onCreate reads these back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putParcelable("channel", channel)
            putParcelable("programme", programme)
            putParcelable("group", channelGroup)
            putSerializable("requested_time", timelineHandler.currentProgrammeTime)
            putSerializable("casting_started_time", castingStartedTime)
        }
        super.onSaveInstanceState(outState)
    }

}
