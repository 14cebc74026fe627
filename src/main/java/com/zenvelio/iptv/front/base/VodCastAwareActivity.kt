/*
 * Plays movies and TV episodes on a Google Cast receiver through ExoPlayer's CastPlayer, as a base
 * that subclasses build on. castMovie and castTvShowEpisode record what to play and where to
 * start, then ask the view model for a play URL. The playData observer set up in onCreate turns a
 * successful cast result into a media queue item and loads it into castPlayer. onStart attaches
 * the player, the session and cast-state listeners and MediaRouter discovery, and onStop detaches
 * them, so cast events only arrive between those two calls. castSession is shared state written by
 * the session listener, onCastStateChanged, onStart and onStop, while session and playback changes
 * are passed on to the abstract hooks.
 */
package com.zenvelio.iptv.front.base

import android.os.Bundle
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.STATE_BUFFERING
import com.google.android.exoplayer2.Player.STATE_ENDED
import com.google.android.exoplayer2.Player.STATE_IDLE
import com.google.android.exoplayer2.Player.STATE_READY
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
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.viewmodels.vod.VodPlayUrlViewModel
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.exo.CastExoHelper
import com.zenvelio.iptv.exo.cast.SimpleSessionManagerListener
import com.zenvelio.iptv.shared.utils.cetNowTime
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Subclasses implement the four abstract hooks; the activity registers itself as the CastPlayer's
 * session availability listener and as the CastContext's cast state listener.
 */
abstract class VodCastAwareActivity : AppBaseActivity(), SessionAvailabilityListener, CastStateListener {

    companion object {
        const val CONTROLS_UPDATE_RATE: Long = 3000L

        const val PROGRESS_UPDATE_RATE : Long = 1000L

        const val START_TIME = "00:00"
    }

    /**
     * Resolved lazily through Koin; its playData is observed in onCreate, and requestPlayUrl
     * results come back through it.
     */
    private val viewModel: VodPlayUrlViewModel by viewModel()

    var castPlayer: CastPlayer? = null
    private var currentUrl: String? = null
    /**
     * Offset in milliseconds passed to setMediaItem; castMovie and castTvShowEpisode set it from a
     * time in seconds.
     */
    private var startPositionMillis: Long = 0L
    /**
     * Set on the first READY or BUFFERING after a reset and cleared on ENDED or IDLE, so it marks
     * when the current stream began.
     */
    var streamStartTime: DateTime? = null

    /**
     * castMovie clears the episode and show, and castTvShowEpisode clears vodItem, so after either
     * call only one target is set for the observer in onCreate.
     */
    var vodItem: VodItem? = null
    var currentShow: TvShow? = null
    var currentEpisode: TvShowEpisode? = null

    /** for casting */
    var isCasting = false
    var castSession: CastSession? = null
    var castContext: CastContext? = null
    private var sessionManager: SessionManager? = null
    private var routeSelector: MediaRouteSelector? = null
    /**
     * Registered on castPlayer in onStart and removed in onStop; it tracks the stream start time
     * and reports playing or stopped to onCastPlayPause.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                STATE_READY -> {
                    // The null check makes only the first ready or buffering state record the
                    // time, so rebuffering mid-stream keeps the original start.
                    if (streamStartTime == null) {
                        streamStartTime = cetNowTime()
                        Timber.e("started $streamStartTime")
                    }
                    onCastPlayPause(true, state)
                }
                STATE_BUFFERING -> {
                    if (streamStartTime == null) {
                        streamStartTime = cetNowTime()
                        Timber.e("started $streamStartTime")
                    }
                }
                STATE_ENDED -> {
                    streamStartTime = null
                    onCastPlayPause(false, state)
                }
                STATE_IDLE -> {
                    streamStartTime = null
                    onCastPlayPause(false, state)
                }
                else -> {}
            }
            super.onPlaybackStateChanged(state)
        }
    }

    /**
     * Has no overrides; it exists because MediaRouter.addCallback needs a callback, and
     * registering it with the discovery flag makes the router scan for routes matching
     * routeSelector.
     */
    private val mediaRouterCallback = object : MediaRouter.Callback() {}

    private val sessionManagerListener = object : SimpleSessionManagerListener {
        override fun onSessionEnded(session: CastSession, error: Int) {
            onCastSessionDisconnected(session)
            // The disconnect hook runs for any ended session, but isCasting is cleared only when
            // it is the session this activity tracks.
            if (session == castSession) {
                isCasting = false
            }
            invalidateOptionsMenu()
            Timber.e("onSessionEnded")
        }

        override fun onSessionResumeFailed(session: CastSession, error: Int) {
            onCastSessionDisconnected(session)
            if (session == castSession) {
                isCasting = false
            }
            invalidateOptionsMenu()
            Timber.e("onSessionResumeFailed")

        }

        // Resuming adopts the session as castSession before the hook runs, so subclasses receive
        // the current session.
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
            castSession = session
            onCastSessionResumed(castSession)
            invalidateOptionsMenu()
            Timber.e("onSessionResumed")
        }

        override fun onSessionStartFailed(session: CastSession, error: Int) {
            onCastSessionDisconnected(session)
            if (session == castSession) {
                isCasting = false
            }
            invalidateOptionsMenu()
            Timber.e("onSessionStartFailed")

        }

        override fun onSessionStarted(session: CastSession, sessionId: String) {
            castSession = session
            // castSession is stored either way, but the connected hook and the menu refresh run
            // only when a CastContext was obtained in onCreate.
            if (castContext != null) {
                onCastSessionConnected(castSession)
                invalidateOptionsMenu()
            }
            Timber.e("onSessionStarted")
        }
    }

    fun castMovie(movie: VodItem?, moviePlaybackTime: Long) {
        if (movie == null) return
        vodItem = movie
        currentEpisode = null
        currentShow = null
        // Converts seconds to milliseconds, for example 90 becomes 90000; zero or negative times
        // start at 0.
        startPositionMillis = if (moviePlaybackTime > 0) TimeUnit.SECONDS.toMillis(
            moviePlaybackTime) else 0
        // The result is handled by the playData observer, which only acts on results marked
        // forCast.
        viewModel.requestPlayUrl(true, movie.itemId)
    }

    /**
     * An episode is required; tvShow may be null and is passed on as is to the media queue item
     * builder.
     */
    fun castTvShowEpisode(tvShow: TvShow?,
                          episode: TvShowEpisode?,
                          episodePlaybackTime: Long) {
        if (episode == null) return
        vodItem = null
        currentShow = tvShow
        currentEpisode = episode
        startPositionMillis = if (episodePlaybackTime > 0) TimeUnit.SECONDS.toMillis(
            episodePlaybackTime) else 0
        viewModel.requestPlayUrl(true, episode.episodeId)
    }

    /**
     * True only when castSession and castContext are both set and the session manager's current
     * session is connected or connecting; a null sessionManager yields false because of the ==
     * true comparisons.
     */
    val castingAndConnected: Boolean
        get() = ((castSession != null && (castContext != null))
                && (sessionManager?.currentCastSession?.isConnected == true ||
                sessionManager?.currentCastSession?.isConnecting == true))


    /**
     * Called when a [CastSession] is connected.
     */
    abstract fun onCastSessionConnected(session: CastSession?)

    /**
     * Called when a [CastSession] is resumed.
     */
    abstract fun onCastSessionResumed(session: CastSession?)

    /**
     * Called when the active [CastSession] disconnects.
     */
    abstract fun onCastSessionDisconnected(session: CastSession?)

    /**
     * Use this function to update UI elements when the player playback state has changed.
     */
    abstract fun onCastPlayPause(playing: Boolean, state: Int)

    /**
     * Invoked when the cast session becomes unavailable.
     */
    override fun onCastSessionUnavailable() {
        Timber.e("onCastSessionUnavailable ${castPlayer?.isCastSessionAvailable}")
    }
    /**
     * Invoked when a cast session becomes available.
     */
    override fun onCastSessionAvailable(){
        Timber.e("onCastSessionAvailable ${castPlayer?.isCastSessionAvailable}")

    }

    /**
     * Other states, such as connecting, leave castSession unchanged.
     */
    override fun onCastStateChanged(newState: Int) {
        when(newState) {
            CastState.CONNECTED -> castSession = sessionManager?.currentCastSession
            CastState.NOT_CONNECTED -> castSession = null
            CastState.NO_DEVICES_AVAILABLE -> castSession = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If getSharedInstance throws, the cause chain is walked; a
        // DynamiteModule.LoadingException anywhere in it ends onCreate early with castContext
        // null, and any other failure is logged and rethrown.
        castContext = try {
            CastContext.getSharedInstance(applicationContext)
        } catch (e: Exception) {
            var throwable: Throwable? = e.cause
            while (throwable != null) {
                if (throwable is DynamiteModule.LoadingException) {
                    Timber.e("cast context error")
                    // Returning here skips the rest of onCreate, so sessionManager and
                    // routeSelector stay null and playData is not observed.
                    return
                }
                throwable = throwable.cause
                // This logs the message of the next cause in the chain, after throwable has moved
                // on.
                Timber.e(throwable?.message)
            }
            Timber.e(e)
            throw e
        }
        sessionManager = castContext?.sessionManager
        castSession = sessionManager?.currentCastSession
        // Discovery looks for routes that support remote playback or the receiver app named by the
        // receiver_app_id string.
        routeSelector =
            MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .addControlCategory(
                    CastMediaControlIntent.categoryForCast(
                        baseContext.getString(R.string.receiver_app_id)))
                .build()

        viewModel.playData.observe(this) {
            when (it) {
                is DataResource.Success -> {
                    val body = it.body
                    // Results not marked forCast are ignored here.
                    if (body.forCast) {
                        if (body.error != null) {
                            // The error dialog is given a callback that finishes the activity.
                            dialog = DialogManager.showError(this, body.error?.message) {
                                finish()
                            }
                        } else {
                            currentUrl = body.currentUrl
                            // The episode is tried first and the movie second; each is loaded only
                            // if its queue item can be built and castPlayer exists.
                            currentEpisode?.let { ep ->
                                CastExoHelper.getEpisodeMediaQueueItem(currentShow,
                                    ep, currentUrl)?.let { mediaQueueItem ->
                                    castPlayer?.let {
                                        // The item is set at the saved offset and playWhenReady is
                                        // set before prepare, so playback starts once the receiver
                                        // has loaded it.
                                        it.setMediaItem(mediaQueueItem, startPositionMillis)
                                        it.playWhenReady = true
                                        it.prepare()
                                    }
                                }
                            }
                            vodItem?.let { item ->
                                CastExoHelper.getMovieMediaQueueItem(item, currentUrl)?.let { mediaQueueItem ->
                                    castPlayer?.let {
                                        it.setMediaItem(mediaQueueItem, startPositionMillis)
                                        it.playWhenReady = true
                                        it.prepare()
                                    }
                                }
                            }
                        }

                    }
                }
                is DataResource.Loading -> {
                }
                is DataResource.Error -> {
                    // A failed URL request shows the error message with the same finishing
                    // callback as above.
                    dialog = DialogManager.showError(this, it.body?.message) {
                        finish()
                    }

                }
                is DataResource.UnknownError -> {
                }
            }
        }
    }

    /**
     * Drops castContext and routeSelector after the base teardown; onStop has already removed the
     * listeners.
     */
    public override fun onDestroy() {
        super.onDestroy()
        castContext = null
        routeSelector = null
    }

    public override fun onStart() {
        // Discovery is registered only when onCreate built a routeSelector.
        routeSelector?.let { mediaRouteSelector ->
            MediaRouter.getInstance(applicationContext)
                .addCallback(mediaRouteSelector, mediaRouterCallback,
                    MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        }
        castContext?.addCastStateListener(this)
        // onStop clears castSession, so it is read again from the session manager on each start.
        castSession = sessionManager?.currentCastSession
        sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // The CastPlayer is built on the first start and kept; onStop detaches its listeners. When
        // castContext is null, castPlayer stays null and the cast calls skip.
        castPlayer = (castPlayer ?: castContext?.let { CastPlayer(it) })?.apply {
            addListener(playerListener)
            setSessionAvailabilityListener(this@VodCastAwareActivity)
        }
        super.onStart()
    }

    /**
     * Undoes each registration made in onStart, so no session, cast-state or player events reach a
     * stopped activity.
     */
    override fun onStop() {
        sessionManager?.removeSessionManagerListener(sessionManagerListener,
            CastSession::class.java)
        castContext?.removeCastStateListener(this)
        castPlayer?.removeListener(playerListener)
        castPlayer?.setSessionAvailabilityListener(null)
        // Cleared so that a stale session is not kept while stopped; onStart reads it again.
        castSession = null
        MediaRouter.getInstance(applicationContext).removeCallback(mediaRouterCallback)
        super.onStop()
    }
}
