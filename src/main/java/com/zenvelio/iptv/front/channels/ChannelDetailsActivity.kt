/*
 * Runs the channel screen: an embedded player beside a channel list, EPG, catch-up and chat
 * fragments, with a navigation drawer. View-model LiveData (stream URL, EPG programme, channel
 * groups and favourite updates) feeds the handler methods, which update the shared channel,
 * programme and group fields and pass work to ChannelPlayerController, TimelineHandler and
 * DetailsFragmentProvider. Playback takes one of two paths. Locally, a stream URL is requested,
 * and its answer starts the EPG lookup and the timeline. On a connected cast session, the local
 * player is released and the programme is cast. Turning to landscape hands off to the full-screen
 * player.
 */
package com.zenvelio.iptv.front.channels

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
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
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.databinding.ActivityChannelBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.dialogs.StoreInfoDialogFragment
import com.zenvelio.iptv.exo.cast.ChromecastRouteDialogFactory
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.channels.catchup.CatchupBottomSheetFragment
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCallback
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.AppNetworkInfo
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.isValidContext
import unnamed.ActivityObserver
import unnamed.ResponseObserver
import unnamed.DispatchingClickListener
import unnamed.ErrorDialogCallback
import unnamed.MobileDataConfirmCallback
import unnamed.UiCallbackDispatcher
import org.joda.time.DateTime
import timber.log.Timber
import java.io.Serializable

/**
 * Implements the callbacks of the EPG, channel list, catch-up sheet, drawer and chat fragments, so
 * each of them reports back into the same channel and programme state.
 */
@SuppressLint("SourceLockedOrientationActivity")
class ChannelDetailsActivity : ChannelCastAwareActivity(),
    EpgFragment.Callback,
    ChannelsFragment.Callback,
    CatchupBottomSheetFragment.Callback,
    NavigationView.OnNavigationItemSelectedListener,
    ChatCallback {

    /**
     * Starts at the current time when the activity is built. It is saved in onSaveInstanceState
     * and restored on recreation, so a rotation does not reset it.
     */
    private var castingStartedTime: DateTime? = cetNowTime()

    private lateinit var binding: ActivityChannelBinding

    private lateinit var playerController: ChannelPlayerController
    /**
     * Builds and caches the fragments shown in the container, and knows whether the EPG or the
     * channel list is the active one.
     */
    private lateinit var fragmentProvider: DetailsFragmentProvider

    /**
     * Time the current programme was requested for. The EPG handler resets it to now when it
     * adopts the live programme, and it is cleared when a returning player result carries no
     * programme.
     */
    private var requestedTime: DateTime? = null
    private var selectedGroup: ChannelGroup? = null

    /**
     * Null until onCreateOptionsMenu runs, so every icon update goes through a null-safe let.
     */
    private var favoriteItem: MenuItem? = null
    private var mediaRouteItem: MenuItem? = null

    /**
     * One-shot flag. It is set when the player returns with a chosen programme, so the next EPG
     * answer keeps that programme instead of replacing it with the live one.
     */
    private var awaitingProgramme = false

    override fun onCastPlayPause(isPlaying: Boolean, state: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.channelActivityToolbar)

        // The three helpers are added as lifecycle observers before any LiveData is observed, so a
        // delivered value can already reach them.
        fragmentProvider = DetailsFragmentProvider()

        lifecycle.addObserver(fragmentProvider)

        timelineHandler = TimelineHandler(::onTimelineAction)
        lifecycle.addObserver(timelineHandler)

        playerController = ChannelPlayerController(
            binding.appPlayerView,
            exoHelper,
            ::onPlayerAction
        )
        lifecycle.addObserver(playerController)

        // Each stream is routed to its handler: favourite updates to handleChannelUpdate, the
        // stream URL to onPlayLinkResponse, the EPG to onEpgProgrammeResponse, and the group list
        // to handleChannelGroupsResponse.
        channelUpdateViewModel.channelGroups.observe(this, ActivityObserver(4) {
            handleChannelUpdate(it)
        })
        playUrlViewModel.playUrl.observe(this, ResponseObserver(3) {
            onPlayLinkResponse(it)
        })
        epgViewModel.epgProgramme.observe(this, ActivityObserver(5) {
            onEpgProgrammeResponse(it)
        })
        channelGroupsViewModel.groups.observe(this, ResponseObserver(4) {
            handleChannelGroupsResponse(it)
        })

        val navigationDrawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.channelActivityToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(navigationDrawerToggle)
        navigationDrawerToggle.syncState()

        // Set again in onResume and in every channel change, once the channel is known.
        title = channel?.name ?: ""
        binding.toolbarTitle.visibility = View.GONE

        binding.channelActivityChatButton.visibility = View.GONE
        binding.channelActivityChatButton.setOnClickListener {
            Navigation.navigateToChatActivity(this)

        }
        // Casts when a session is connected. Otherwise it opens the full-screen player for the
        // current channel and programme.
        binding.channelActivityFullScreenButton.setOnClickListener {
            playOrCast(channel, castingAndConnected)
        }
        // The mute state is kept in prefs, so it survives screens. It is applied to the player
        // first, and then the icon is redrawn from the same value.
        binding.channelActivityMuteButton.setOnClickListener {
            prefs.isMuted = !prefs.isMuted
            exoHelper.setIsMuted(prefs.isMuted)
            updateMuteButton(prefs.isMuted)
        }

        // Shop, home and account are hidden from this screen's drawer, and radio, TV and video
        // club are shown.
        binding.navView.menu.findItem(R.id.menu_shop)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_home)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_my_account)?.isVisible = false
        binding.navView.menu.findItem(R.id.menu_radio)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_tv)?.isVisible = true
        binding.navView.menu.findItem(R.id.menu_video_club)?.isVisible = true
        binding.navView.setNavigationItemSelectedListener(this)

        // Intent extras give the starting group, channel and programme.
        intent?.extras?.let {
            selectedGroup = it.getParcelableExtraCompat("group")
            channel = it.getParcelableExtraCompat("channel")
            programme = it.getParcelableExtraCompat("programme")
            it.remove("programme")
            it.remove("requested_time")
        }

        // On recreation the saved bundle overrides the intent values, because it is read second.
        savedInstanceState?.let {
            selectedGroup = it.getParcelableExtraCompat("group")
            channel = it.getParcelableExtraCompat("channel")

            programme = it.getParcelableExtraCompat("programme")
            timelineHandler.restoreFrom(it)

            // The casting start time is restored only when the bundle holds both keys.
            // onSaveInstanceState always writes both, even with null values, so a bundle saved by
            // this class restores the saved time. Any other bundle resets the time to now.
            castingStartedTime = if (it.containsKey("programme") && it.containsKey("requested_time")) {
                it.getSerializableExtraCompat("casting_started_time")
            } else {
                cetNowTime()
            }
        }

        // Chooses the first fragment from the stored prefs and the channel just read.
        showFragment(fragmentProvider.getFragment(prefs, channel))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hands the current channel, group, programme and timeline position to the
        // full-screen player.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Navigation.navigateToChannelPlayer(this, channel, selectedGroup, programme,
                timelineHandler.currentProgrammeTime, false)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Takes back the channel, programme and time the full-screen player ended on.
        if (resultCode == RESULT_OK && requestCode == Navigation.CHANNEL_PLAYER_REQUEST) {
            channel = data?.getParcelableExtraCompat("channel")
            programme = data?.getParcelableExtraCompat("programme")
            requestedTime = data?.getSerializableExtraCompat("requested_time")

            // The EPG view is kept only when EPG mode is on and the returned channel provides EPG.
            // Otherwise the channel list is shown and EPG mode is switched off.
            if (prefs.isEpgMode && channel?.epgProvided == true) {
                showFragment(fragmentProvider.getEpgFragment(channel))
                prefs.isEpgMode = true
            } else {
                showFragment(fragmentProvider.getChannelsFragment(channel))
                prefs.isEpgMode = false
            }

            // With no programme, the returned state is treated as live and playback restarts
            // through onChannelChanged. With a programme, the timeline is set to it, and
            // awaitingProgramme keeps the next EPG answer from overwriting it. Example: the user
            // leaves the player on a past programme, so after restart the EPG handler keeps that
            // programme once and then clears the flag.
            if (programme == null) {
                awaitingProgramme = false
                requestedTime = null
                onChannelChanged(channel)
            } else {
                timelineHandler.setTimesForProgramme(programme, requestedTime)
                awaitingProgramme = true
            }

            title = channel?.name
            fragmentProvider.updateLists(channel, programme)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first. Otherwise the screen finishes.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finish()
        }
    }

    override fun onCastSessionConnected(session: CastSession) {
        // Only one output plays at a time: the local player is released before the programme is
        // cast from the timeline position.
        playerController.releasePlayer()
        castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
    }

    override fun onCastSessionDisconnected(session: CastSession) {
        // Playback falls back to the local player. The URL request is answered through
        // onPlayLinkResponse, which starts the EPG lookup and the timeline again.
        playerController.initializePlayer(channel, prefs.isMuted)
        playUrlViewModel.getStreamUrl(false, channel?.id, timelineHandler.currentProgrammeTime)
        fragmentProvider.updateLists(channel, programme)
    }

    override fun onCastSessionResumed(session: CastSession) {
        playerController.releasePlayer()
        refreshPlayback(channel)
    }

    override fun onChannelChanged(channel: Channel?) {
        // A channel change drops any selected programme, so the new channel starts live. The
        // favourite icon is refreshed for it.
        playerController.releasePlayer()

        programme = null
        title = channel?.name

        favoriteItem?.let {
            updateFavoriteIcon(it, channel)
        }
        refreshPlayback(channel)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_channel, menu)
        // The first menu item is always shown in the action bar.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        favoriteItem = menu.findItem(R.id.action_favorite)?.also {
            updateFavoriteIcon(it, channel)
        }
        val item = menu.findItem(R.id.action_switch)
        // The switch icon shows the view a tap would open. The TV icon appears only while the EPG
        // is shown for a channel with EPG, and the EPG icon appears in every other case.
        if (prefs.isEpgMode) {
            if (channel?.epgProvided == true) {
                item.setIcon(R.drawable.ic_tv_icon)
            } else {
                item.setIcon(R.drawable.ic_epg_icon)
            }
        } else {
            item.setIcon(R.drawable.ic_epg_icon)
        }

        // Builds the cast button in the menu and applies the route selector from the base class,
        // when one exists, and the app's route dialog factory.
        mediaRouteItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_item)
        val mediaRouteActionProvider =
            MenuItemCompat.getActionProvider(mediaRouteItem!!) as MediaRouteActionProvider
        mediaSelector?.let {
            mediaRouteActionProvider.routeSelector = it
        }
        mediaRouteActionProvider.dialogFactory = ChromecastRouteDialogFactory()

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the menu item reference so it is not kept after the activity is gone.
        mediaRouteItem = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns false without handling the item when isValidContext reports the activity
        // unusable.
        if (!isValidContext()) {
            return false
        }
        when (item.itemId) {
            R.id.action_favorite -> {
                // The server turns the flag over; the icon follows its answer. The server update
                // below is sent even when the menu item is not yet created.
                favoriteItem?.let {
                    updateFavoriteIcon(it, channel)
                }

                channelUpdateViewModel.updateFavorite(channel, selectedGroup, true)
            }
            R.id.action_switch -> {
                // Toggles between the two fragments and keeps prefs.isEpgMode in step. The EPG
                // opens only for a channel that provides it, and otherwise a message is shown.
                // When neither fragment is active, the tap does nothing.
                if (fragmentProvider.isEpgActive) {
                    item.setIcon(R.drawable.ic_epg_icon)

                    showFragment(fragmentProvider.getChannelsFragment(channel))
                    prefs.isEpgMode = false
                } else if (fragmentProvider.isChannelsActive) {
                    if (channel?.epgProvided == true) {
                        item.setIcon(R.drawable.ic_tv_icon)
                        showFragment(fragmentProvider.getEpgFragment(channel))
                        prefs.isEpgMode = true
                    } else {
                        showMessage(getString(R.string.epg_not_available_text))
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The local player is released whenever the screen leaves the foreground. onResume
        // rebuilds playback.
        playerController.releasePlayer()
    }

    override fun onResume() {
        super.onResume()

        title = channel?.name

        binding.navView.setCheckedItem(R.id.menu_tv)
        // With a known channel, playback restarts. Without one, the group list is fetched, and
        // handleChannelGroupsResponse picks the first channel.
        channel?.let {
            refreshPlayback(channel)
        } ?: channelGroupsViewModel.getGroupsWithChannels(prefs.adultAllowed)

        // Reapplies the stored mute icon, since the setting may have changed on another screen.
        updateMuteButton(prefs.isMuted)

        // Lets the device orientation decide, so turning to landscape can reach
        // onConfigurationChanged.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun openEpgDetails(channel: Channel, programme: ChannelEpgProgramme, pos: Int) {
        // The activity is attached as the sheet's callback after the sheet is shown.
        val catchupFragment = CatchupBottomSheetFragment.newInstance(channel, programme)
        catchupFragment.show(supportFragmentManager, "catchupBottomSheetFragment")
        catchupFragment.attachCallback(this)
    }

    override fun playEpgInDetails(channel: Channel, programme: ChannelEpgProgramme, pos: Int) {
        this.channel = channel
        this.programme = programme

        // Only the shared fields and the timeline are updated here. Playback itself is left to the
        // timeline handler.
        timelineHandler.playProgramme(programme)
    }

    override fun onPlayLinkResponse(response: DataResource<PlayChannelSuccess, ResourceError>) {
        // A success can still carry a server error, which is shown as a dialog. A success with
        // neither an error nor a non-empty URL does nothing.
        if (response is DataResource.Success) {
            if (response.body.error != null) {
                setDialog(
                    DialogManager.showError(
                        this@ChannelDetailsActivity,
                        response.body.error?.message,
                        ErrorDialogCallback(
                            this@ChannelDetailsActivity,
                            3
                        )
                    )
                )
            } else if (response.body.playUrlResponse.streamUrl != "") {
                // A usable URL first triggers the EPG fetch for the channel, whose answer sets the
                // programme times. The response is then passed to the timeline handler.
                epgViewModel.getEpgFor(channel, false)
                timelineHandler.onPlayDataApiResponse(channel, response.body)
            }
        } else if (response is DataResource.Error) {
            setDialog(
                DialogManager.showError(
                    this@ChannelDetailsActivity,
                    response.body?.message,
                    DispatchingClickListener(this, 5)
                )
            )
        } else if (response is DataResource.UnknownError) {
            // Unknown errors are only logged, and no dialog appears.
            Timber.d("NetworkError")
        }
    }

    override fun onEpgProgrammeResponse(response: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>) {
        if (response is DataResource.Success) {
            // Answers for any other channel are dropped, so a late EPG reply for a previous
            // channel cannot overwrite the current one.
            if (channel?.id == response.body.second.id) {
                // The flag is used up by the first matching answer. Later answers adopt the live
                // programme and reset the requested time to now.
                programme = if (awaitingProgramme) {
                    awaitingProgramme = false
                    programme
                } else {
                    requestedTime = cetNowTime()
                    response.body.first.epgCacheEntry.currentProgramme
                }

                if (programme != null) {
                    timelineHandler.setTimesForProgramme(programme, requestedTime)
                } else if (fragmentProvider.isEpgActive) {
                    showFragment(fragmentProvider.getChannelsFragment(channel))
                    prefs.isEpgMode = false
                }

                fragmentProvider.updateLists(channel, programme)
            }
        }
    }

    override fun onSelectedChannelGroup(channelGroup: ChannelGroup) {
        selectedGroup = channelGroup
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable("channel", channel)
        bundle.putParcelable("programme", programme)
        bundle.putParcelable("group", selectedGroup)
        // The live timeline position is saved under the same key the player result uses for its
        // time.
        bundle.putSerializable("requested_time", timelineHandler.currentProgrammeTime)
        bundle.putSerializable("casting_started_time", castingStartedTime)

        super.onSaveInstanceState(bundle)
    }

    override fun playChannelFullscreen(channel: Channel?) {
        // Fullscreen always starts live, because the programme is cleared first. With no
        // connection only an error appears. On mobile data the user must confirm first, and the
        // channel is handed to the confirm callback.
        programme = null
        this.channel = channel
        if (!AppNetworkInfo.isInternetAvailable(applicationContext)) {
            setDialog(
                DialogManager.showError(
                    this@ChannelDetailsActivity,
                    getString(R.string.error_no_internet_connection)
                )
            )
        } else if (AppNetworkInfo.isConnectedAndMobileData(applicationContext)) {
            setDialog(
                DialogManager.showConnectedToMobileDataDialog(
                    this@ChannelDetailsActivity,
                    MobileDataConfirmCallback(this@ChannelDetailsActivity, channel)
                )
            )
        } else {
            playOrCast(channel, castingAndConnected)
        }
    }

    override fun playEpgFromAdjustedTime(
        channel: Channel?,
        programme: ChannelEpgProgramme?,
        time: DateTime?
    ) {
        this.channel = channel
        this.programme = programme
        // Opens the full-screen player at the given time, after the shared channel and programme
        // are updated.
        Navigation.navigateToChannelPlayer(this, channel, selectedGroup, programme, time)
    }

    override fun onPlayChannel(skipTime: DateTime?) {
        startPlayback(skipTime)
    }

    override fun onPlayWithUrl(streamUrl: String?) {
        // While casting, the URL goes to the cast session and the local player is released.
        // Otherwise the local player plays the URL with the stored mute state.
        if (castingAndConnected) {
            playerController.releasePlayer()
            castProgrammeWithUrl(channel, programme, streamUrl)
            fragmentProvider.updateLists(channel, programme)
        } else
            playerController.playWith(streamUrl, prefs.isMuted)
    }

    /**
     * Receives the TimelineHandler's requests. Requests are dropped when there is no connection,
     * when prefs.preview is 0, or when preview is 1 on mobile data. Example: preview 1 plays on
     * Wi-Fi but not on mobile data, while preview 0 never plays.
     */
    internal fun onTimelineAction(action: TimelineAction) {
        if (!AppNetworkInfo.isInternetAvailable(this)) {
            return
        }

        if (AppNetworkInfo.isConnectedAndMobileData(this) && prefs.preview == 1) {
            return
        }
        if (prefs.preview == 0) {
            return
        }
        when (action) {
            is TimelineAction.PlayFrom -> {
                Timber.e("play on new url")
                onPlayChannel(action.skipTime)
            }
            is TimelineAction.PlayWith -> {
                Timber.e("play on stream url")
                onPlayWithUrl(action.streamUrl)
                fragmentProvider.updateLists(channel, programme)
            }
        }
    }

    internal fun onPlayerAction(action: ChannelPlayerAction) {
        when (action) {
            is ChannelPlayerAction.ShowPlayButton -> {

            }
            is ChannelPlayerAction.ToggleControls -> {

            }
        }
    }

    override fun updateChannel(channel: Channel?, position: Int) {
        // Sends the favourite change to the server. The answer comes back through the
        // channelGroups observer into handleChannelUpdate.
        channelUpdateViewModel.updateFavorite(channel, selectedGroup, true)
    }

    private fun handleChannelUpdate(response: DataResource<List<ChannelGroup>, ResourceError>) {

        if (response is DataResource.Success) {
            // The cache is refreshed before the lookup, even when the selected group is missing
            // from the update.
            cachedData.updateGroups(response.body, !prefs.adultAllowed)

            // Groups and channels are matched by id. When the selected group is missing from the
            // update, nothing but the cache changes. The channel is replaced only when found;
            // otherwise the shown one stays.
            val group = response.body.find { it.id == selectedGroup?.id }
            group?.let {
                selectedGroup = group
                val updatedChannel = group.channels.find { it.id == channel?.id } ?: channel
                updatedChannel?.let {
                    channel = updatedChannel
                }

                favoriteItem?.let {
                    updateFavoriteIcon(it, updatedChannel)
                }
                // The fragments get the refreshed favourite flag and the channel, so their lists
                // match the menu icon.
                fragmentProvider.updateFavorite(selectedGroup, updatedChannel)
                fragmentProvider.updateLists(updatedChannel, programme)
            }
        } else if (response is DataResource.Error) {
            // Errors only show a message, and the shown channel stays as it was.
            showMessage(response.body?.message)
        } else if (response is DataResource.UnknownError) {
            response.error?.printStackTrace()
        }
    }

    /** Start timeshift playback */
    private fun startPlayback(time: DateTime?) {
        // While casting, the programme is cast from the given time. Otherwise a fresh local player
        // is prepared and a stream URL is requested. Playback then starts from onPlayLinkResponse.
        if (castingAndConnected) {
            playerController.releasePlayer()
            castProgramme(channel, programme, time)
        } else {
            playerController.initializePlayer(channel, prefs.isMuted)
            playUrlViewModel.getStreamUrl(false, channel?.id, time)
        }
    }

    /** Play channel in Chromecast if connected, otherwise open the full-screen player */
    internal fun playOrCast(channel: Channel?, connected: Boolean) {
        // A null channel ends the call, and nothing changes.
        channel ?: return
        if (connected) {
            castProgramme(channel, programme, null)
        } else {
            Navigation.navigateToChannelPlayer(
                this@ChannelDetailsActivity, this.channel, selectedGroup, programme,
                timelineHandler.currentProgrammeTime, true
            )
        }
        // The title comes from the argument, while the player is opened for the activity's channel
        // field.
        title = channel.name
    }

    private fun refreshPlayback(channel: Channel?) {
        // Stores the channel first, so every later step and the EPG handler see the new one.
        this@ChannelDetailsActivity.channel = channel
        if (castingAndConnected) {
            val mediaInfo = castSession?.remoteMediaClient?.mediaInfo
            val metadata = mediaInfo?.metadata

            // The cast is restarted only when the cast title differs from the channel name.
            // Example: the cast shows the same name as the channel, so no new cast starts, and the
            // local player is still released.
            val channelPlaying = this@ChannelDetailsActivity.channel?.name == metadata?.getString(
                MediaMetadata.KEY_TITLE
            )
            if (!channelPlaying) {
                castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
            }

            playerController.releasePlayer()
        } else {
            // Without a cast session, playback restarts locally at the timeline position.
            startPlayback(timelineHandler.currentProgrammeTime)
        }
    }

    override fun openChatCreate(channel: Channel?) {
        // Each chat screen replaces the current fragment in the same container.
        showFragment(fragmentProvider.getChatCreateFragment(channel))
    }

    override fun openChatJoin(channel: Channel?) {
        showFragment(fragmentProvider.getChatJoinFragment(channel))
    }

    override fun openChatList(channel: Channel?) {
        showFragment(fragmentProvider.getChatListFragment(channel))
    }

    override fun openChatMain(channel: Channel?) {
        showFragment(fragmentProvider.getChatMainFragment(channel))
    }

    private fun updateMuteButton(isMuted: Boolean) {
        // A muted player shows the volume-enabled icon, so the button shows the state a tap would
        // switch to.
        binding.channelActivityMuteButton.setImageDrawable(if (isMuted) {
            ContextCompat.getDrawable(this@ChannelDetailsActivity, R.drawable.ic_volume_enabled)!!
        } else {
            ContextCompat.getDrawable(this@ChannelDetailsActivity, R.drawable.ic_volume_disabled)!!
        })
    }

    private fun handleChannelGroupsResponse(response: DataResource<List<ChannelGroup>, ResourceError>) {
        if (response is DataResource.Success) {
            // An empty group list sends the user to the info screen, and nothing is played.
            if (response.body.isEmpty()) {
                Navigation.navigateToInfoActivity(this)
            } else {
                cachedData.updateGroups(response.body, !prefs.adultAllowed)

                // With no channel to resume, the first channel of the first group is chosen and
                // plays live from its start.
                selectedGroup = response.body.firstOrNull()
                channel = selectedGroup?.channels?.firstOrNull()
                programme = null

                showFragment(fragmentProvider.getFragment(prefs, channel))

                title = channel?.name

                favoriteItem?.let {
                    updateFavoriteIcon(it, channel)
                }

                fragmentProvider.updateFavorite(selectedGroup, channel)

                refreshPlayback(channel)
            }
        } else if (response is DataResource.Error) {
            setDialog(DialogManager.showError(this, response.body?.message))
        } else if (response is DataResource.UnknownError) {
            setDialog(DialogManager.showError(this, ""))
        }
    }

    private fun showFragment(fragment: Fragment?) {
        // The fragment swap is posted to the container's queue rather than run inline. Null
        // fragments and a dead activity are skipped.
        if (fragment != null && isAlive(this)) {
            binding.fragmentContainer.post(UiCallbackDispatcher(this, fragment, 12))
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // TV is always re-checked, because this screen is the TV section, whichever item was
        // tapped. The drawer always closes, and the method always returns true.
        binding.navView.setCheckedItem(R.id.menu_tv)
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.menu_home -> {
                Navigation.navigateToHomeActivity(this)
            }
            R.id.menu_tv -> {
            }
            R.id.menu_radio -> {
                Navigation.navigateToRadioListActivity(this)
            }
            R.id.menu_video_club -> {
                Navigation.navigateToVodHomeActivity(this)
            }
            R.id.menu_my_account -> {
                openAccountManagementMenu()
            }
            R.id.menu_shop -> {
                val dialog = StoreInfoDialogFragment.newInstance()
                dialog.show(supportFragmentManager, "storeInfoDialogFragment")
            }
            R.id.menu_info -> {
                Navigation.navigateToInfoActivity(this)
            }
            R.id.menu_contact -> {
                Navigation.navigateToContactActivity(this)
            }
            R.id.menu_settings -> {
                Navigation.navigateToSettingsActivity(this)
            }
            R.id.menu_logout -> {
                // Logout runs only after the user confirms the info dialog.
                val logoutClickListener = { callLogout() }
                setDialog(DialogManager.showInfo(this, getString(R.string.logout_message), true, logoutClickListener))
            }
        }
        return true
    }

    // Typed getters on API 33+, falling back to the untyped deprecated ones on older releases.
    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableExtra(key, T::class.java)
        } else {
            // On older releases, a stored value of another type gives null rather than a cast
            // error.
            getParcelableExtra<Parcelable>(key) as? T
        }

    /**
     * The same version split applies to serialized extras, and a mismatched type also gives null.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Serializable> Intent.getSerializableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getSerializableExtra(key, T::class.java)
        } else {
            getSerializableExtra(key) as? T
        }

    /**
     * These Bundle versions read saved state with the same typed-or-cast rule as the Intent ones.
     */
    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Bundle.getParcelableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelable(key, T::class.java)
        } else {
            getParcelable<Parcelable>(key) as? T
        }

    @Suppress("DEPRECATION")
    private inline fun <reified T : Serializable> Bundle.getSerializableExtraCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            getSerializable(key, T::class.java)
        } else {
            getSerializable(key) as? T
        }

    companion object {
        /**
         * Shared by every screen that shows the favourite item. A null channel counts as not
         * favourite.
         */
        fun updateFavoriteIcon(item: MenuItem, channel: Channel?) {
            if (channel?.favorite == true) {
                item.setIcon(R.drawable.ic_favorite_selected)
                item.setTitle(R.string.remove_text)
            } else {
                item.setIcon(R.drawable.ic_favorite_unselected)
                item.setTitle(R.string.add_text)
            }
        }
    }
}
