/*
 * Full-screen player screen for one TV channel, played locally through ChannelPlayerController or
 * on a connected cast session. The channel, group, programme and requested time come from the
 * launch extras or from saved state, or only as numeric ids that are resolved once the channel
 * groups load. Three observed view-model streams drive it: group responses pick the channel, EPG
 * responses fill epgCacheEntry and choose a programme, and play-link responses go to
 * timelineHandler, whose PlayFrom/PlayWith actions start the stream. Overlay, list and top
 * controls send actions to the reactTo* handlers. Two Timers, started in onResume and stopped in
 * onPause, refresh progress every second and hide the controls after 3 seconds.
 */
package com.zenvelio.iptv.front.channels

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.app.Activity
import android.view.View
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.ChannelCastAwareActivity
import com.zenvelio.iptv.front.channels.landscape.AddToFavourites
import com.zenvelio.iptv.front.channels.landscape.ChannelBottomControlsView
import com.zenvelio.iptv.front.channels.landscape.ChannelFullScreenController
import com.zenvelio.iptv.front.channels.landscape.ClickOnChannel
import com.zenvelio.iptv.front.channels.landscape.ClickOnProgramme
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction
import com.zenvelio.iptv.front.channels.landscape.GoLive
import com.zenvelio.iptv.front.channels.landscape.Mute
import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.channels.landscape.PlayerListController
import com.zenvelio.iptv.front.channels.landscape.PlayerTopControls
import com.zenvelio.iptv.front.channels.landscape.SetChannelsAndUpdate
import com.zenvelio.iptv.front.channels.landscape.SetEpgAndUpdate
import com.zenvelio.iptv.front.channels.landscape.SetProgramme
import com.zenvelio.iptv.front.channels.landscape.SwipeAction
import com.zenvelio.iptv.front.loader.LoaderActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.cetNowTime
import com.zenvelio.iptv.shared.utils.hideSystemUI
import com.zenvelio.iptv.shared.utils.stopAndClean
import com.zenvelio.iptv.utils.showToastForChannel
import java.util.Timer
import java.util.TimerTask
import kotlin.Pair
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Bottom-sheet events reach this activity through ChannelBottomControlsView.Callback, which
 * onCreate registers with attachCallback(this).
 */
class ChannelPlayerActivity : ChannelCastAwareActivity(), ChannelBottomControlsView.Callback {
    companion object {
        /**
         * CHANNEL_KEY, PROGRAMME_KEY and DATETIME_KEY are used in three places: the launch extras,
         * the result Intent built in onBackPressed, and the saved instance state.
         */
        const val CHANNEL_KEY = "channel"
        const val GROUP_KEY = "group"
        const val DATETIME_KEY = "requested_time"
        const val PROGRAMME_KEY = "programme"
        /**
         * Int extras read by readIntentIds. Bundle.getInt returns 0 when a key is absent, so a
         * missing id becomes 0, not null.
         */
        const val CHANNEL_ID = "channel_id"
        const val EPG_ID = "epg_id"
        /**
         * Written to the saved state from bottomControls.progress; 0 when there are no controls.
         */
        const val PROGRESS = "progress_seconds"
        const val CASTING_STARTED_TIME = "casting_started_time"
        /**
         * Used as thread names for the two java.util.Timer instances.
         */
        const val HIDE_TIMER = "HIDE_TIMER"
        const val UPDATE_TIMER = "UPDATE_TIMER"
    }

    /**
     * Null when the screen was opened with a full Channel object; set when it was opened by ids. A
     * non-null value selects the id path in onCreate, onEpgProgrammeResponse and onBackPressed.
     * onPause, onBackPressed and a failed onNewIntent lookup clear it.
     */
    private var channelId: Int? = null
    private var epgId: Int? = null
    /**
     * Read from the DATETIME_KEY extra and passed both to timelineHandler.setRequestedTime and to
     * onPlayDataApiResponse.
     */
    private var requestedTime: DateTime? = null
    /**
     * EPG of the current channel, set by a successful EPG response. It is reset to null on every
     * channel switch and on EPG errors. updateProgrammeView requests the EPG again while it is
     * null or empty.
     */
    private var epgCacheEntry: EpgCacheEntry? = null
    private var channelGroup: ChannelGroup? = null
    private var bottomControls: ChannelBottomControlsView? = null
    private var topControls: PlayerTopControls? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var playerController: ChannelPlayerController? = null
    internal var fullScreenController: ChannelFullScreenController? = null
    private var playerListController: PlayerListController? = null
    private var hideTimer: Timer? = null
    private var updateTimer: Timer? = null
    /**
     * Taken from the "full_screen" extra. When true, the orientation is forced to user landscape,
     * and a rotation to portrait does not close the screen.
     */
    private var fullScreen = false
    /**
     * Holds the result of toggleControls(false) from the last sheet expansion. Collapsing restores
     * the overlay only when expansion actually hid it.
     */
    internal var controlsToggled = false
    /**
     * Set after 20 seconds of pause. While true, resuming goes through
     * timelineHandler.playWithPauseTime, and GoLive restarts the channel instead of jumping to the
     * live programme.
     */
    private var pauseTimedOut = false
    ///Posted when playback is paused, removed again when playback resumes
    private val pauseTimeoutAction = Runnable {
        pauseTimedOut = true
    }
    /**
     * Starts at the current time. updateView copies timelineHandler.streamStartTime into it on
     * every EPG tick, and it is kept across recreation through CASTING_STARTED_TIME.
     */
    private var castingStartedTime: DateTime? = cetNowTime()
    /**
     * Bound to the main looper. It is used only to post and cancel pauseTimeoutAction.
     */
    private val handler by lazy {
        Handler(mainLooper)
    }
    /**
     * Not synchronized, because it is only touched on the main thread. The first access, in
     * setContentView in onCreate, inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ChannelFullscreenPlayerLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Setting the state fires bottomSheetCallback, whose COLLAPSED branch brings the overlay
     * controls back.
     */
    override fun closeEpgDetails() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the settled EXPANDED and COLLAPSED states are handled; dragging and
                // settling states are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomControls?.setShowHideButton(true)
                        if (controlsToggled.not()) {
                            // When fullScreenController is null, the flag falls back to false, so
                            // a later collapse will not try to show the controls.
                            controlsToggled = fullScreenController?.toggleControls(false) ?: false
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomControls?.setShowHideButton(false)
                        if (controlsToggled)
                            // Here toggleControls(true) runs, and its return value (or false)
                            // becomes the new flag. Expanding the sheet again can then hide the
                            // controls once more.
                            controlsToggled = fullScreenController?.toggleControls(true) ?: false
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }

    override fun onConfigurationChanged(
        newConfig: Configuration
    ) {
        super.onConfigurationChanged(newConfig)
        // In non-full-screen mode, rotating to portrait leaves through onBackPressed, which also
        // hands channel, programme and time back to the caller as the result.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fullScreen.not()) {
            onBackPressed()
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        Timber.e("on create")
        // The lazy binding is inflated here, so the views used below exist only after this call.
        setContentView(binding.root)
        hideSystemUI()
        binding.appPlayerView.setResizeMode(getResizeMode())
        topControls = binding.playerLocalTopControls
        bottomControls = binding.bottomSheetControls
        // The controller is a lifecycle observer, and its ShowPlayButton/ToggleControls actions
        // are routed into onPlayerAction.
        playerController = ChannelPlayerController(
            binding.appPlayerView, exoHelper
        ) {
            onPlayerAction(it)
        }.also {
            lifecycle.addObserver(it)
        }
        // The observers are registered with this lifecycle owner, so LiveData delivers their
        // responses only once the activity is at least started.
        channelUpdateViewModel.channelGroups.observe(this) { onChannelUpdateResponse(it) }
        playUrlViewModel.playUrl.observe(this) { onPlayLinkResponse(it) }
        epgViewModel.epgProgramme.observe(this) { onEpgProgrammeResponse(it) }
        // timelineHandler must exist before the setRequestedTime and restoreFrom calls below.
        timelineHandler = TimelineHandler { onTimelineAction(it) }.also {
            lifecycle.addObserver(it)
        }

        intent?.extras?.let { bundle ->
            channelGroup = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(GROUP_KEY, ChannelGroup::class.java)
            } else {
                bundle.getParcelable<Parcelable>(GROUP_KEY) as? ChannelGroup
            }
            channel = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(CHANNEL_KEY, Channel::class.java)
            } else {
                bundle.getParcelable<Parcelable>(CHANNEL_KEY) as? Channel
            }
            programme = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(PROGRAMME_KEY, ChannelEpgProgramme::class.java)
            } else {
                bundle.getParcelable<Parcelable>(PROGRAMME_KEY) as? ChannelEpgProgramme
            }
            requestedTime = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable(
                    DATETIME_KEY,
                    DateTime::class.java
                )
            } else {
                bundle.getSerializable(DATETIME_KEY) as? DateTime
            }
            timelineHandler.setRequestedTime(requestedTime)
            bundle.remove(CHANNEL_KEY)
            bundle.remove(PROGRAMME_KEY)
            bundle.remove(DATETIME_KEY)
            // Defaults to false when the extra is absent.
            fullScreen = bundle.getBoolean("full_screen")
            if (fullScreen) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
            // Only without a Channel object does the screen fall back to numeric ids, which sets
            // channelId and selects the id path.
            if (channel == null) {
                readIntentIds(bundle)
            }
        }
        // Saved values overwrite what the intent supplied for channel and programme.
        savedInstanceState?.let { state ->
            if (state.containsKey(CHANNEL_KEY)) {
                channel =
                    if (Build.VERSION.SDK_INT >= 33) {
                        state.getParcelable(CHANNEL_KEY, Channel::class.java)
                    } else {
                        state.getParcelable<Parcelable>(CHANNEL_KEY) as? Channel
                    }
            }
            if (state.containsKey(PROGRAMME_KEY)) {
                programme = if (Build.VERSION.SDK_INT >= 33) {
                    state.getParcelable(PROGRAMME_KEY, ChannelEpgProgramme::class.java)
                } else {
                    state.getParcelable<Parcelable>(PROGRAMME_KEY) as? ChannelEpgProgramme
                }
            }
            // castingStartedTime is restored only when both a programme and a time were saved.
            if (state.containsKey(PROGRAMME_KEY) && state.containsKey(DATETIME_KEY)) {
                castingStartedTime = if (Build.VERSION.SDK_INT >= 33) {
                    state.getSerializable(
                        CASTING_STARTED_TIME,
                        DateTime::class.java
                    )
                } else {
                    state.getSerializable(CASTING_STARTED_TIME) as? DateTime
                }
            }
            timelineHandler.restoreFrom(state)
        }
        // A channel id of -1 with no channel closes the screen. finish() only schedules the close,
        // so the rest of onCreate still runs.
        if (channelId == -1 && channel == null) {
            finish()
        }
        // An empty session id sends the user to the login loader.
        if (prefs.sid.isEmpty()) {
            ///Store the received ids so the channel can be opened again after login
            if (channelId != null && channelId != -1 && epgId != null && epgId != -1) {
                prefs.apply {
                    // `channelId` alone would resolve to the prefs property inside apply, so the
                    // activity's field is qualified. The cast is needed because a mutable property
                    // cannot be smart-cast.
                    channelId = this@ChannelPlayerActivity.channelId as Int
                    epgId = this@ChannelPlayerActivity.epgId as Int
                    startedFromNotification = true
                }
            }
            ///No session: go to login
            Navigation.navigateToLoaderActivity(this, LoaderActivity.LoaderMode.LOGIN)
        }
        // In the id path, channel is still null here, so both controllers are bound again in
        // onChannelGroupsResponse once the channel is found.
        fullScreenController = ChannelFullScreenController {
            reactToOverlayControls(it)
        }.also {
            lifecycle.addObserver(it)
            it.bind(binding,
                channel
            )
        }
        playerListController = PlayerListController {
            reactToListActions(it)
        }.also { controller ->
            lifecycle.addObserver(controller)
            controller.bind(binding,
                channel
            )
        }

        // bottomControls was assigned from the binding above, so the non-null assertion holds.
        bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomControls!!)
        bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)
        bottomControls?.attachCallback(this)
        playerListController?.updateChannelListWith(channel, channelGroup)
        // The EPG list is shown only when the EPG-mode preference is on and the channel provides
        // EPG; otherwise the channel list stays.
        if (prefs.isEpgMode && channel?.epgProvided == true) {
            playerListController?.setEpgListWith(programme)
        }
        if (programme != null) {
            timelineHandler.setTimesForProgramme(programme)
            bottomControls?.setProgramme(programme, channel)
        }
        // With a known channel, the EPG is fetched now. In the id path, the groups are observed
        // instead, and onResume requests them while channel is null. The EPG is fetched only after
        // the channel is found.
        if (channelId == null) {
            epgViewModel.getEpgFor(channel, false)
        } else {
            channelGroupsViewModel.groups.observe(this) { onChannelGroupsResponse(it) }
        }
        topControls?.let { controls ->
            controls.updateChannelEpgSwitch(!(prefs.isEpgMode && channel?.epgProvided == true))
            controls.update(channel)
            controls.updateChannelMuteSwitch(prefs.isMuted)
            controls.bind { reactToTopControls(it) }
        }
    }

    private fun onChannelGroupsResponse(response: DataResource<List<ChannelGroup>, ResourceError>) {
        when (response) {
            is DataResource.Success -> {
                // An empty group list opens the settings screen instead of searching for the
                // channel.
                if (response.body.isEmpty()) {
                    Navigation.navigateToSettingsActivity(this)
                } else {

                    // The second argument is true when adult content is not allowed.
                    cachedData.updateGroups(response.body, prefs.adultAllowed.not())
                    ///Groups are here, let's try to get channel now
                    channelGroup = response.body.firstOrNull { group -> group.channels.any { ch -> ch.id == channelId } }
                    // The first group holding a channel with channelId wins, and the channel is
                    // then taken from that group. For example, channelId 7 found in the second
                    // group sets both channelGroup and channel from it.
                    channel =
                        channelGroup?.channels?.firstOrNull { ch -> ch.id == channelId }
                    if (channel == null) {
                        // The dialog's callback finishes the activity, so an unknown id closes the
                        // screen.
                        dialog = DialogManager.showLocationUnsupportedDialog(this) { finish() }
                    } else {
                        // Stale EPG state is dropped before rebinding the controllers that
                        // onCreate bound with a null channel.
                        epgCacheEntry = null
                        programme = null
                        fullScreenController?.bind(binding,
                            channel
                        )
                        playerListController?.bind(binding,
                            channel
                        )
                        playerListController?.updateChannelListWith(channel, channelGroup)
                        topControls?.let { controls ->
                            controls.updateChannelEpgSwitch(!(prefs.isEpgMode && channel?.epgProvided == true))
                            controls.update(channel)
                            controls.updateChannelMuteSwitch(prefs.isMuted)
                            controls.bind { reactToTopControls(it) }
                        }
                        // Its response, in onEpgProgrammeResponse, picks the programme by epgId
                        // and starts playback.
                        epgViewModel.getEpgFor(channel, false)
                    }
                }
            }
            is DataResource.Error -> {
                dialog = DialogManager.showError(this, response.body?.message)
            }
            is DataResource.UnknownError -> {
                // Unknown errors show the dialog with an empty message.
                dialog = DialogManager.showError(this, "")
            }
            is DataResource.Loading -> {}
        }
    }

    private fun onChannelUpdateResponse(
        response: DataResource<*, *>
    ) {
        when (response) {
            is DataResource.Success<*> -> {
                // The Success body is cast to a list of groups without a check, so a body of
                // another type fails at the first use of an element.
                val body = response.body as List<ChannelGroup>
                cachedData.updateGroups(body, prefs.adultAllowed.not())
                ///Find previously used Group
                val group = body.firstOrNull { group ->
                    group.id == channelGroup?.id
                } ?: return
                channelGroup = group
                ///Trying to find the previously set channel
                val updatedChannel =
                    group.channels.firstOrNull { ch -> ch.id == channel?.id } ?: return
                // The channel is replaced by the refreshed object with the same id, and the top
                // controls are redrawn from it.
                channel = updatedChannel
                topControls?.update(channel)
            }
            is DataResource.Error -> {
                showMessage((response.body as ResourceError?)?.message)
            }
            is DataResource.UnknownError -> {
                // Unknown errors are only printed; nothing is shown to the user.
                response.error?.printStackTrace()
            }
            is DataResource.Loading -> {}
        }
    }

    private fun onPlayerAction(action: ChannelPlayerAction) {
        when (action) {
            is ChannelPlayerAction.ShowPlayButton -> {
                bottomControls?.handlePlayPauseButton(action.show)
            }
            is ChannelPlayerAction.ToggleControls -> {
                // The player's toggle request is always forwarded as toggleControls(true).
                fullScreenController?.toggleControls(true)
            }
        }
    }

    private fun onTimelineAction(action: TimelineAction) {
        when (action) {
            is TimelineAction.PlayFrom -> {
                Timber.e("play on new url")
                // PlayFrom goes through playStream, which either casts or requests a new stream
                // URL with the given skip time.
                onPlayChannel(action.skipTime)
            }
            is TimelineAction.PlayWith -> {
                Timber.e("play on stream url")
                // PlayWith already carries a URL, so no new link request is made.
                onPlayWithUrl(action.streamUrl)
            }
        }
    }

    override fun onPlayWithUrl(streamUrl: String?) {
        // While casting, local playback is released and the programme is cast with the URL.
        // Otherwise the URL plays locally with the saved mute setting.
        if (castingAndConnected) {
            playerController?.releasePlayer()
            fullScreenController?.toggleControls(true)
            castProgrammeWithUrl(channel, programme, streamUrl)
        } else {
            playerController?.playWith(streamUrl, prefs.isMuted)
        }
    }

    private fun reactToListActions(
        action: FullScreenAction
    ) {
        when (action) {
            is ClickOnChannel -> {
                // The list position is passed on so the list can mark the new channel.
                playChannel(action.channel, action.position)
            }
            is ClickOnProgramme -> {
                playProgramme(action.channel, action.programme)
            }
        }
    }

    private fun reactToOverlayControls(
        action: FullScreenAction
    ) {
        when (action) {
            is SwipeAction -> {
                // The next index is computed from the current channel and the swipe direction.
                // Without a list controller, it is 0.
                val nextPosition =
                    playerListController?.getNextIndex(channel, action.swipeUp)
                        ?: 0

                val newChannel =
                    playerListController?.getChannelAt(nextPosition)///This channel can be null

                ///Do not replay the same channel
                if (channel != newChannel) {
                    playChannel(newChannel, nextPosition)
                }
            }
            is PlayWithOffsetAction -> {
                // This is a relative seek. For example, progress 120 s with action.seconds 30
                // seeks to 150 s into the programme. Missing controls count as 0.
                val progressedSeconds = (bottomControls?.progress ?: 0) + (action.seconds)
                timelineHandler.playWithOffset(progressedSeconds)
            }
        }
    }
    private fun reactToTopControls(action: FullScreenAction) {
        when (action) {
            is SetEpgAndUpdate -> {
                ///If EPG not available for the channel - notify the user
                when (channel?.epgProvided) {
                    true -> {
                        playerListController?.setEpgListWith(programme)
                        topControls?.updateChannelEpgSwitch(false)
                        ///Save this to prefs to use to launch in the same state
                        prefs.isEpgMode = true
                    }
                    else -> {
                        showMessage(getString(R.string.epg_not_available_text))
                        topControls?.updateChannelEpgSwitch(true)
                        prefs.isEpgMode = false
                    }
                }
            }
            is SetChannelsAndUpdate -> {
                // Switching back to the channel list also turns the saved EPG mode off.
                prefs.isEpgMode = false
                playerListController?.setChannelAdapter()
            }
            is AddToFavourites -> channelUpdateViewModel.updateFavorite(
                channel,
                channelGroup,
                true
            )
            is SetProgramme -> bottomControls?.setProgramme(action.programme, channel)
            is Mute -> {
                when (castingAndConnected) {
                    true -> {
                        // This toggles the mute: a non-zero volume (for example 1.0) sets isMuted
                        // to true and mutes, while volume 0 unmutes.
                        prefs.isMuted = volume != 0f
                        muteVolume(prefs.isMuted)
                    }
                    else -> {
                        // A null player makes the comparison true, so the setting flips to muted.
                        prefs.isMuted = playerController?.volume != 0f
                        playerController?.muteVolume(prefs.isMuted)
                    }
                }
                topControls?.updateChannelMuteSwitch(prefs.isMuted)
            }
            is GoLive -> {
                when (pauseTimedOut) {///This means the player was paused for a long time
                    true -> {
                        ///Restart the channel from now
                        val position = playerListController?.getIndexFor(channel) ?: -1
                        // A long pause restarts the channel live from now. The index is -1 when
                        // the list controller is missing or cannot place the channel.
                        playChannel(channel, position)
                    }
                    else -> {
                        // After a short pause, the current live programme is taken from the EPG
                        // cache, and timelineHandler jumps to live within it.
                        programme = epgCacheEntry?.currentProgramme
                        playerListController?.setEpgListWith(programme)
                        timelineHandler.playLive(programme)
                    }
                }
            }
        }
    }
    private fun updateView() {
        // Timer ticks can still arrive after the activity starts finishing, so they are ignored
        // then.
        if (isDestroyed || isFinishing) {
            return
        }
        // The local copy allows a non-null smart cast for the rest of the method.
        val channel = channel ?: return
        topControls?.update(channel)
        // A channel without EPG clears the programme and blanks both programme displays.
        if (channel.epgProvided != true) {
            programme = null
            topControls?.setProgrammeText(
                null,
                null,
                showPrevious = false,
                showNext = false
            )
            bottomControls?.setProgramme(null, channel)
        } else {
            // Progress counts only while the local or cast player is playing with a known stream
            // start and a programme. Otherwise the bar shows 0.
            var progress = 0
            if (playerController?.isPlaying == true && timelineHandler.streamStartTime != null && programme != null) {
                progress = timelineHandler.progressInSeconds
            }
            if (castPlayer?.isPlaying == true && timelineHandler.streamStartTime != null && programme != null) {
                progress = timelineHandler.progressInSeconds
            }
            val totalDuration = timelineHandler.programmeDurationInSeconds

            // When progress reaches the full duration, the next programme is picked. For example,
            // a 3600 s programme moves on at the tick where progress is 3600, and its times are
            // loaded into timelineHandler.
            if (totalDuration != null && progress == totalDuration) {
                ///The programme is over, move on to the next one
                programme = epgCacheEntry?.getNextProgramme(programme)
                Timber.e(programme.toString())
                updateProgrammeView(programme)
                timelineHandler.setTimesForProgramme(programme)
            }
            topControls?.setProgrammeText(
                epgCacheEntry,
                programme,
                showPrevious = true,
                channel.epgProvided == true
            )
            bottomControls?.let {
                it.setProgramme(programme, channel)
                it.updateProgress(progress)
            }
            // This keeps castingStartedTime current for onSaveInstanceState.
            castingStartedTime = timelineHandler.streamStartTime
        }
    }

    private fun handleCastState(isCasting: Boolean) {
        when (isCasting) {
            true -> {
                // Local playback stops while the cast device plays.
                playerController?.releasePlayer()
                val remoteMedia =
                    castSession?.remoteMediaClient?.mediaInfo
                // The programme is cast again only when the receiver's title differs from the
                // channel name, so a resumed session already showing this channel is not
                // restarted.
                if (channel?.name != remoteMedia?.metadata?.getString(
                        MediaMetadata.KEY_TITLE
                    )
                ) {
                    castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
                }
                updateProgrammeView(programme)
                Timber.e("show ${programme?.toString()}")
            }
            else -> playStream(timelineHandler.currentProgrammeTime)
        }
    }

    override fun handlePlayPause(isPlaying: Boolean) {
        // Progress ticks run only while playing. A pause stops the timer, and resuming starts it
        // again.
        scheduleProgressUpdates(isPlaying)
        if (pauseTimedOut && isPlaying) {
            pauseTimedOut = false
            // After a long pause, timelineHandler resumes from the stored pause time instead of
            // simply un-pausing the player.
            timelineHandler.playWithPauseTime()
        } else if (castingAndConnected) {
            castPlayer?.playWhenReady = isPlaying
        } else {
            playerController?.handlePlayPause(isPlaying)
        }
        if (isPlaying) {
            timelineHandler.pauseTime = null
            // Resuming clears the pause time and cancels the pending 20 s timeout. Pausing records
            // the time and arms the timeout, which sets pauseTimedOut.
            handler.removeCallbacks(pauseTimeoutAction)
        } else {
            timelineHandler.pauseTime = cetNowTime()
            handler.postDelayed(pauseTimeoutAction, 20_000)
        }
    }

    private fun updateProgrammeView(programme: ChannelEpgProgramme?) {
        // With no EPG cached, the EPG is requested again. Its response calls this method again
        // through onEpgProgrammeResponse.
        when (epgCacheEntry.isNullOrEmpty()) {
            true -> {
                epgViewModel.getEpgFor(channel, false)
            }
            else -> {
                // A null argument falls back to the cache's current programme.
                this.programme = programme ?: epgCacheEntry?.currentProgramme
                timelineHandler.setTimesForProgramme(this.programme)
                playerListController?.setEpgForChannel(channel, this.programme, epgCacheEntry)
                topControls?.update(channel)
                topControls?.setProgrammeText(
                    epgCacheEntry,
                    this.programme,
                    showPrevious = true,
                    showNext = channel?.epgProvided == true
                )
                // The data list is only ever made visible here, never hidden.
                if (this.programme != null) binding.playerDataList.visibility = View.VISIBLE
            }
        }
    }

    private fun readIntentIds(bundle: Bundle) {
        // Missing extras give 0 rather than null, because of Bundle.getInt. The keys are then
        // removed from this bundle.
        channelId = bundle.getInt(CHANNEL_ID)
        epgId = bundle.getInt(EPG_ID)
        bundle.remove(CHANNEL_ID)
        bundle.remove(EPG_ID)
    }

    ///Switches to the given channel and plays it live
    private fun playChannel(
        channel: Channel?,
        position: Int
    ) {
        // Switching channel always returns to the channel list and live playback from the current
        // time. The new channel's EPG is fetched alongside the stream request.
        prefs.isEpgMode = false
        this.channel = channel
        programme = null
        epgCacheEntry = null
        topControls?.update(channel)
        topControls?.updateChannelEpgSwitch(true)
        showToastForChannel(channel?.name)
        playerListController?.updateChannelOn(position)
        fullScreenController?.toggleControls(true)
        epgViewModel.getEpgFor(this.channel, false)
        playStream(cetNowTime())
    }

    ///Plays the given programme of the given channel
    private fun playProgramme(channel: Channel?, programme: ChannelEpgProgramme) {
        this.channel = channel
        this.programme = programme
        // The actual start of playback is left to timelineHandler.playProgramme.
        topControls?.updateChannelEpgSwitch(false)
        playerListController?.setEpgListWith(programme)///Update Epg data list
        timelineHandler.playProgramme(programme)
    }

    private fun playStream(time: DateTime?) {
        // When casting, the programme is sent to the receiver from the given time. Otherwise the
        // local player is prepared and a stream URL is requested with that skip time, and
        // onPlayLinkResponse handles the answer.
        when (castingAndConnected) {
            true -> {
                playerController?.releasePlayer()
                fullScreenController?.toggleControls(true)
                castProgramme(channel, programme, time)
            }
            else -> {
                playerController?.initializePlayer(channel, prefs.isMuted)
                playUrlViewModel.getStreamUrl(
                    isPlayNeeded = false,
                    channelId = this.channel?.id,
                    skipTime = time
                )
            }
        }
    }

    fun scheduleHideControls(schedule: Boolean) {
        // The TimerTask runs on a background thread, so the overlay is hidden through
        // runOnUiThread after 3 seconds. A timer already scheduled is cancelled first.
        hideTimer?.stopAndClean()
        // Passing false only cancels the pending hide and leaves hideTimer null.
        hideTimer = when (schedule) {
            true -> {
                Timer(HIDE_TIMER).apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread { fullScreenController?.toggleControls(true) }
                        }
                    }, 3_000)
                }
            }
            else -> {
                hideTimer?.stopAndClean()
                null
            }
        }
    }

    /**
     * updateView runs at once and then every second on the UI thread, until the timer is stopped.
     * A timer already running is stopped first, so only one ticks.
     */
    fun scheduleProgressUpdates(schedule: Boolean) {
        updateTimer?.stopAndClean()
        // Passing false stops the ticks and leaves updateTimer null.
        updateTimer = when (schedule) {
            true -> {
                Timer(UPDATE_TIMER).apply {
                    scheduleAtFixedRate(object : TimerTask() {
                        override fun run() {
                            runOnUiThread(Runnable(::updateView))
                        }
                    }, 0, 1_000)
                }
            }
            else -> {
                updateTimer?.stopAndClean()
                null
            }
        }
    }

    override fun onBackPressed() {
        // In the id path, the screen goes to the main screen instead of returning a result, and
        // the ids are cleared.
        if (channelId != null) {
            Navigation.navigateToMainActivity(this, true)
            channelId = null
            epgId = null
        } else {
            // Otherwise the caller receives the current channel, programme and position time with
            // RESULT_OK.
            val data = Intent()
            data.putExtra(CHANNEL_KEY, channel)
            data.putExtra(PROGRAMME_KEY, programme)
            data.putExtra(DATETIME_KEY, timelineHandler.currentProgrammeTime)
            setResult(Activity.RESULT_OK, data)
        }
        finish()
    }

    override fun onCastSessionConnected(
        session: CastSession
    ) {
        playerController?.releasePlayer()
        // Casting starts from the timeline's current programme time, so playback continues where
        // the local player was.
        castProgramme(channel, programme, timelineHandler.currentProgrammeTime)
    }

    override fun onCastSessionDisconnected(
        session: CastSession
    ) {
        // Local playback resumes by requesting a stream URL that skips to the time the cast had
        // reached.
        playerController?.initializePlayer(channel, prefs.isMuted)
        playUrlViewModel.getStreamUrl(
            isPlayNeeded = false,
            channelId = channel?.id,
            skipTime = timelineHandler.currentProgrammeTime
        )
    }

    override fun onCastSessionResumed(
        session: CastSession
    ) {
        playerController?.releasePlayer()
        // handleCastState(true) avoids recasting when the receiver already plays this channel.
        handleCastState(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timers are not touched here, because onPause has already stopped them.
        fullScreenController = null
        playerListController = null
        bottomSheetBehavior = null
        epgCacheEntry = null
    }

    override fun onCastPlayPause(
        playing: Boolean,
        state: Int
    ) {
        // Only the playing flag is used to sync the play/pause button with the remote player.
        bottomControls?.handlePlayPauseButton(playing)
    }

    override fun onEpgProgrammeResponse(
        response: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>
    ) {
        when (response) {
            is DataResource.Success -> {
                // The cache entry comes from the first element of the response pair.
                epgCacheEntry = response.body.first.epgCacheEntry
                // Only in the id path is the programme chosen by epgId. Otherwise the current
                // programme is kept.
                if (channelId != null && epgId != null) {
                    programme =
                        epgId?.let { id ->
                            epgCacheEntry?.findProgrammeBy(
                                id.toLong()
                            )
                        }
                    if (programme == null) {
                        ///There is no such programme
                        ///Refresh screen once more, now there is highlighting removed
                        refreshAfterProgrammeMiss()
                        ///Open live video
                        playStream(cetNowTime())
                    } else {
                        if (programme!!.endInDateTime.isAfterNow) {
                            ///The programme has not ended yet
                            ///Refresh screen once more, now there is highlighting removed
                            refreshAfterProgrammeMiss()
                            ///Open live video
                            playStream(cetNowTime())
                        } else {
                            ///The programme has ended and can be played
                            prefs.isEpgMode = true
                            // Playing a finished programme also sets EPG mode, so the screen
                            // reopens with the EPG list.
                            playProgramme(channel!!, programme!!)
                        }
                    }
                }
                // This runs for both paths. A null programme falls back to the cache's current
                // programme.
                updateProgrammeView(programme)
            }
            is DataResource.Error -> {
                // Errors of both kinds drop the cache and switch the top control back to the
                // channel list.
                epgCacheEntry = null
                ///There is no EPG for the channel
                playerListController?.updateChannelOn()
                topControls?.updateChannelEpgSwitch(true)
            }
            is DataResource.UnknownError -> {
                epgCacheEntry = null
                ///There is no EPG for the channel
                playerListController?.updateChannelOn()
                topControls?.updateChannelEpgSwitch(true)
            }
            is DataResource.Loading -> {}
        }
    }

    override fun onNewIntent(
        intent: Intent?
    ) {
        super.onNewIntent(intent)
        Timber.e("new intent")
        // If the new intent has no extras, channelId and epgId keep their current values.
        intent?.extras?.let {
            readIntentIds(it)
        }

        ///Check if the current channel group has the requested channel
        // Only the currently loaded group is searched. A channel in any other group is reported as
        // unsupported.
        val requestedChannel = channelGroup?.channels?.firstOrNull { channel -> channel.id == channelId }
        if (requestedChannel == null) {
            ///The channel was not found - clear the requested ids
            channelId = null
            epgId = null
            ///Show dialog that channel not found
            dialog = DialogManager.showLocationUnsupportedDialog(this) { }
        } else {
            ///The channel was found
            ///Check if the channel is the current one
            if (requestedChannel.id != channel?.id) {
                // A different channel in the same group becomes current, and its EPG response then
                // selects the programme by epgId.
                channel = requestedChannel
                epgCacheEntry = null
                programme = null
                ///Load the EPG of the new channel, the programme is started after that
                playerListController?.updateChannelListWith(channel, channelGroup)
                epgViewModel.getEpgFor(channel, false)
            } else {
                ///Try just to start the required programme
                if (epgCacheEntry != null && epgId != null) {
                    // If the requested programme is already the current one, the method returns
                    // and playback is not restarted.
                    if (programme?.contentId == epgId!!.toLong()) {
                        return
                    }
                    programme = epgId?.let { id ->
                        epgCacheEntry?.findProgrammeBy(
                            id.toLong()
                        )
                    }
                    if (programme == null) {
                        ///There is no such programme
                        refreshAfterProgrammeMiss()
                        ///Open live video
                        playStream(cetNowTime())
                    } else {
                        if (programme!!.endInDateTime.isAfterNow) {
                            ///The programme has not ended yet
                            refreshAfterProgrammeMiss()
                            ///Open live video
                            playStream(cetNowTime())
                        } else {
                            ///The programme has ended and can be played
                            prefs.isEpgMode = true
                            playProgramme(channel!!, programme!!)
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both timers stop, and the ids are cleared, so later EPG responses and a back press no
        // longer follow the id path.
        scheduleProgressUpdates(false)
        scheduleHideControls(false)
        channelId = null
        epgId = null
    }

    override fun onPlayLinkResponse(
        response: DataResource<PlayChannelSuccess, ResourceError>
    ) {
        when (response) {
            is DataResource.Success -> {
                if (response.body.error != null) {
                    // An error inside a successful response shows a dialog that closes the screen
                    // when dismissed.
                    dialog = DialogManager.showError(
                        this,
                        response.body.error?.message,
                        { finish() }
                    )
                } else {
                    if (response.body.playUrlResponse.streamUrl == "") {
                        ///Nothing is played for an empty stream url
                    } else {
                        // The channel, the response and the requested time go to timelineHandler,
                        // which answers through onTimelineAction.
                        timelineHandler.onPlayDataApiResponse(
                            channel, response.body, requestedTime
                        )
                        updateProgrammeView(programme)
                    }
                }
            }
            is DataResource.Error -> {
                dialog = DialogManager.showError(
                    this,
                    response.body?.message,
                    { finish() }
                )
            }
            is DataResource.UnknownError -> {
                // Unknown errors show a dialog that does not finish the activity.
                dialog = DialogManager.showError(this, response.error?.message)
            }
            is DataResource.Loading -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // With a channel, playback resumes locally or on the cast device, depending on the cast
        // state. Without one (the id path), the groups are loaded first, and
        // onChannelGroupsResponse continues from there.
        if (channel != null) {
            handleCastState(castingAndConnected)
        } else {
            channelGroupsViewModel.getGroupsWithChannels(prefs.adultAllowed)
        }
        scheduleProgressUpdates(true)
        scheduleHideControls(true)
    }

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        // Besides the three restored keys, the group and the progress in seconds are saved as
        // well.
        outState.putParcelable(CHANNEL_KEY, channel)
        outState.putParcelable(GROUP_KEY, channelGroup)
        outState.putParcelable(PROGRAMME_KEY, programme)
        outState.putSerializable(DATETIME_KEY, timelineHandler.currentProgrammeTime)
        outState.putSerializable(CASTING_STARTED_TIME, castingStartedTime)
        outState.putInt(PROGRESS, bottomControls?.progress ?: 0)
        super.onSaveInstanceState(outState)
    }

    override fun onStopTrackingTouch(progressedSeconds: Int?) {
        // Restarts the timers that stopUpdates stopped, then seeks to the dragged position.
        scheduleHideControls(true)
        scheduleProgressUpdates(true)
        progressedSeconds?.let { timelineHandler.playWithOffset(it) }
        // If the sought time falls outside the allowed window, the bar jumps back to the real
        // progress.
        if (timelineHandler.isRequestedDateOutsideStartAndNow) {
            bottomControls?.resetToCurrentProgress()
        }
    }

    private fun refreshAfterProgrammeMiss() {
        // The views are redrawn without a selected programme and the overlay is shown, just before
        // live playback starts.
        topControls?.update(channel)
        playerListController?.updateChannelOn()
        fullScreenController?.toggleControls(true)
    }

    override fun stopUpdates() {
        // Both timers stay off until onStopTrackingTouch or onResume restarts them.
        scheduleHideControls(false)
        scheduleProgressUpdates(false)
    }

    override fun onPlayChannel(skipTime: DateTime?) {
        playStream(skipTime)
    }

    override fun onExitFullscreen() {
        onBackPressed()
    }

    override fun showEpgDetails() {
        // Expanding the sheet fires bottomSheetCallback, which hides the overlay controls.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
