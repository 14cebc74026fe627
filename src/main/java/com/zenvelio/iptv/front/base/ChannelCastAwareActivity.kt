package com.zenvelio.iptv.front.base

import android.os.Bundle
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.dynamite.DynamiteModule
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.remote.responses.EpgDataEntry
import com.zenvelio.iptv.data.remote.responses.PlayChannelSuccess
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelGroupsViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelPlayUrlViewModel
import com.zenvelio.iptv.data.viewmodels.channel.ChannelUpdateViewModel
import com.zenvelio.iptv.exo.CastExoHelper
import com.zenvelio.iptv.exo.cast.SimpleSessionManagerListener
import com.zenvelio.iptv.front.channels.TimelineHandler
import java.io.IOException
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Base of the live channel screens: the channel view models, the selected channel and programme,
 * and casting them to a Chromecast. A play URL asked for while casting comes back through the
 * subclass's onPlayLinkResponse and onPlayWithUrl, which hand it to [castProgrammeWithUrl].
 */
abstract class ChannelCastAwareActivity : AppBaseActivity(), SessionAvailabilityListener, CastStateListener {

    internal val channelGroupsViewModel: ChannelGroupsViewModel by viewModel()
    internal val channelUpdateViewModel: ChannelUpdateViewModel by viewModel()
    internal val playUrlViewModel: ChannelPlayUrlViewModel by viewModel()
    internal val epgViewModel: ChannelEpgViewModel by viewModel()

    var channel: Channel? = null
    var programme: ChannelEpgProgramme? = null
    lateinit var timelineHandler: TimelineHandler

    var castPlayer: CastPlayer? = null
    var castSession: CastSession? = null
    var castContext: CastContext? = null
    private var sessionManager: SessionManager? = null
    var mediaSelector: MediaRouteSelector? = null

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_READY -> onCastPlayPause(true, state)
                Player.STATE_ENDED, Player.STATE_IDLE -> onCastPlayPause(false, state)
                else -> {}
            }
            super.onPlaybackStateChanged(state)
        }
    }

    /** Does nothing; registered so that route discovery runs while the activity is started. */
    private val mediaRouterCallback = object : MediaRouter.Callback() {}

    private val sessionManagerListener = object : SimpleSessionManagerListener {
        override fun onSessionStarted(session: CastSession, sessionId: String) {
            castSession = session
            // castContext is null after onDestroy; a session starting then is kept but not passed on.
            if (castContext != null) {
                onCastSessionConnected(session)
                invalidateOptionsMenu()
            }
        }

        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            castSession = session
            onCastSessionResumed(session)
            invalidateOptionsMenu()
        }

        override fun onSessionEnded(session: CastSession, error: Int) = onSessionGone(session)

        override fun onSessionResumeFailed(session: CastSession, error: Int) = onSessionGone(session)

        override fun onSessionStartFailed(session: CastSession, error: Int) = onSessionGone(session)

        private fun onSessionGone(session: CastSession) {
            onCastSessionDisconnected(session)
            invalidateOptionsMenu()
        }
    }

    val castingAndConnected: Boolean
        get() = ((castSession != null && (castContext != null))
                && (sessionManager?.currentCastSession?.isConnected == true ||
                sessionManager?.currentCastSession?.isConnecting == true))

    /** The receiver's volume, 0 while it is muted. */
    val volume: Float
        get() = castSession?.let { if (it.isMute) 0f else it.volume.toFloat() } ?: 0f

    fun muteVolume(mute: Boolean) {
        try {
            castSession?.isMute = mute
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    /**
     * Asks for the play URL of [channel] from [time] (null is live); the answer reaches
     * onPlayLinkResponse like any other play request.
     */
    fun castProgramme(channel: Channel?, programme: ChannelEpgProgramme?, time: DateTime?) {
        Timber.d("cast ${channel?.name} ${programme?.title}")
        playUrlViewModel.getStreamUrl(false, channel?.id, time)
    }

    fun castProgrammeWithUrl(channel: Channel?, programme: ChannelEpgProgramme?, streamUrl: String?) {
        val mediaItem = CastExoHelper.getChannelMediaQueueItem(channel, programme, streamUrl) ?: return
        castPlayer?.let {
            it.setMediaItem(mediaItem)
            // Set before prepare, so the receiver plays as soon as it is ready.
            it.playWhenReady = true
            it.prepare()
        }
    }

    abstract fun onCastSessionConnected(session: CastSession)

    abstract fun onCastSessionResumed(session: CastSession)

    abstract fun onCastSessionDisconnected(session: CastSession)

    /** The cast player started (true) or stopped playing. */
    abstract fun onCastPlayPause(playing: Boolean, state: Int)

    abstract fun onEpgProgrammeResponse(response: DataResource<Pair<EpgDataEntry, Channel>, ResourceError>)

    abstract fun onPlayLinkResponse(response: DataResource<PlayChannelSuccess, ResourceError>)

    /** Plays [streamUrl] locally, or on the receiver while casting. */
    abstract fun onPlayWithUrl(streamUrl: String?)

    /** Plays the channel from [skipTime]; null is live. */
    abstract fun onPlayChannel(skipTime: DateTime?)

    override fun onCastSessionAvailable() {
        Timber.e("onCastSessionAvailable ${castPlayer?.isCastSessionAvailable}")
    }

    override fun onCastSessionUnavailable() {
        Timber.e("onCastSessionUnavailable ${castPlayer?.isCastSessionAvailable}")
    }

    /** Other states, such as connecting, leave castSession unchanged. */
    override fun onCastStateChanged(newState: Int) {
        when (newState) {
            CastState.CONNECTED -> castSession = sessionManager?.currentCastSession
            CastState.NOT_CONNECTED, CastState.NO_DEVICES_AVAILABLE -> castSession = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in VodCastAwareActivity: without the cast module (a DynamiteModule.LoadingException in
        // the cause chain) castContext stays null and every cast path is skipped; any other failure
        // is rethrown.
        castContext = try {
            CastContext.getSharedInstance(applicationContext)
        } catch (e: Exception) {
            var throwable: Throwable? = e.cause
            while (throwable != null) {
                if (throwable is DynamiteModule.LoadingException) {
                    Timber.e("cast context error")
                    return
                }
                throwable = throwable.cause
            }
            throw e
        }
        sessionManager = castContext?.sessionManager
        castSession = sessionManager?.currentCastSession
        mediaSelector = MediaRouteSelector.Builder()
            .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
            .addControlCategory(CastMediaControlIntent.categoryForCast(getString(R.string.receiver_app_id)))
            .build()
    }

    override fun onStart() {
        mediaSelector?.let {
            MediaRouter.getInstance(applicationContext)
                .addCallback(it, mediaRouterCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        }
        castContext?.addCastStateListener(this)
        // Read again on every start, because onStop clears it.
        castSession = sessionManager?.currentCastSession
        sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        castPlayer = (castPlayer ?: castContext?.let { CastPlayer(it) })?.apply {
            addListener(playerListener)
            setSessionAvailabilityListener(this@ChannelCastAwareActivity)
        }
        super.onStart()
    }

    override fun onStop() {
        sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
        castContext?.removeCastStateListener(this)
        castPlayer?.removeListener(playerListener)
        castPlayer?.setSessionAvailabilityListener(null)
        castSession = null
        MediaRouter.getInstance(applicationContext).removeCallback(mediaRouterCallback)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        castContext = null
        mediaSelector = null
    }
}
