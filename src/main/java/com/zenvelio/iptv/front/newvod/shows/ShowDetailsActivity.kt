/*
 * Shows a TV show's detail screen. It reads a show id from the launching intent and asks
 * GetTvShowViewModel to load the show. When the load succeeds, it fills labelled metadata rows,
 * the poster and a season pager with tabs. The favorite button goes through
 * VodItemUpdateViewModel, and its result is written back into the shared tvShow before the icon is
 * redrawn. A delayed ExoPlayer preview reports to this activity as its listener, so the activity
 * can swap poster and video when the preview is ready, tear it down when it ends or the screen
 * pauses, and restore the poster on error.
 */
package com.zenvelio.iptv.front.newvod.shows

import android.graphics.Typeface.BOLD
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.vod.VodItem
import com.zenvelio.iptv.data.models.vod.shows.TvShow
import com.zenvelio.iptv.data.models.vod.shows.TvShowEpisode
import com.zenvelio.iptv.data.viewmodels.vod.VodItemUpdateViewModel
import com.zenvelio.iptv.data.viewmodels.vod.shows.GetTvShowViewModel
import com.zenvelio.iptv.databinding.ActivityVodDetailsBinding
import com.zenvelio.iptv.dialogs.DialogManager
import com.zenvelio.iptv.front.base.VodCastAwareActivity
import com.zenvelio.iptv.navigation.Navigation
import com.zenvelio.iptv.shared.utils.loadImageFrom
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements Player.Listener only for the preview player; the tab and cast callbacks are left
 * empty.
 */
class ShowDetailsActivity : VodCastAwareActivity(), TabLayout.OnTabSelectedListener, Player.Listener {

    private val showViewModel: GetTvShowViewModel by viewModel()
    private val updateViewModel: VodItemUpdateViewModel by viewModel()
    internal lateinit var binding: ActivityVodDetailsBinding
    /**
     * Preview volume, 0 for muted and 1 for audible; the mute button sets it, and it is applied
     * whenever the preview becomes ready.
     */
    private var savedVolume: Float = 0.0f
    /**
     * Stays null only when the intent carries no extras; a missing key gives -1 instead.
     */
    private var tvShowId: Int? = null
    /**
     * Set only by the Success branch of the show observer; until then the preview and the favorite
     * toggle do nothing.
     */
    private var tvShow : TvShow? = null
    private var muteIcon: Drawable? =null
    private var unmuteIcon: Drawable? = null
    /**
     * Null whenever no preview is running; stopPreview resets it.
     */
    private var previewPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVodDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.extras?.let {
            tvShowId = it.getInt("tv_show", -1)
        }
        // finish() only schedules closing, so the rest of onCreate still runs with this id.
        if (tvShowId == null || tvShowId == -1) {
            finish()
        }
        binding.let {
            it.vodPlayItem.setOnClickListener {
                // With no episode given, the player is opened at position 0.
                Navigation.navigateToShowPlayerActivity(this, tvShow, null, 0)
            }
        }

        // Start the muted preview of the show after a short delay
        Handler(mainLooper).postDelayed({
            // The preview runs once, 3000 ms after creation, and only if the show has loaded and
            // the screen is still in the foreground by then. Nothing retries it later.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@postDelayed
            // Depends on the show load having finished within the delay.
            val vodItem = tvShow?.vodItem ?: return@postDelayed
            // A null URL becomes "", so a null, empty or blank URL skips the preview.
            val previewUrl = vodItem.videoPreviewUrl ?: ""
            if(previewUrl.trim().isEmpty()) return@postDelayed

            // Detaching this listener before releasing keeps the old player's callbacks from
            // touching the views.
            if (previewPlayer != null){
                previewPlayer?.stop()
                previewPlayer?.removeListener(this)
                previewPlayer?.release()
            }
            // The view is bound before prepare(), and playWhenReady starts playback once buffered;
            // volume and visibility are set later in onPlaybackStateChanged.
            previewPlayer = ExoPlayer.Builder(this)
                .build()
                .also { exoPlayer ->
                    binding.vodPreviewPlayerView.player = exoPlayer
                    exoPlayer.addListener(this)
                    exoPlayer.setMediaItem(MediaItem.fromUri(previewUrl))
                    exoPlayer.prepare()
                    exoPlayer.playWhenReady = true
                }
        }, 3000)


        showViewModel.tvShow.observe(this){
            when (it) {
                is DataResource.Success -> {
                    val tvShowResult = it.body
                    tvShow = tvShowResult
                    // Every optional row is hidden first and shown again only if its value is
                    // present; duration and year are never shown again here.
                    binding.vodDuration.visibility = View.GONE
                    binding.vodRating.visibility = View.GONE
                    binding.vodDescription.visibility = View.GONE
                    binding.vodYear.visibility = View.GONE
                    binding.vodAgeRating.visibility = View.GONE
                    binding.vodSeasons.visibility = View.VISIBLE

                    binding.vodTitle.text = tvShowResult.title ?: ""

                    run {
                        // Arguments run left to right, so the start is read before the label is
                        // appended and the end after it. With a 6-character label the bold span
                        // covers 0..6, and the " 3" appended later lies past the exclusive end, so
                        // it stays plain.
                        val str: SpannableStringBuilder = SpannableStringBuilder()
                        str.setSpan(
                            StyleSpan(BOLD),
                            str.length,
                            str.append(getString(R.string.meta_season)).length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        str.append(" ").append(tvShowResult.seasonsCount.toString())
                        binding.vodSeasons.text = str
                    }

                    // The trim drops spaces and control characters, so a blank director leaves
                    // vodDirector untouched.
                    tvShowResult.director?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }?.let {
                        val str: SpannableStringBuilder = SpannableStringBuilder()
                        str.setSpan(
                            StyleSpan(BOLD),
                            str.length,
                            str.append(getString(R.string.meta_director)).length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        str.append(" ").append(tvShowResult.director)
                        binding.vodDirector.text = str
                        binding.vodDirector.visibility = View.VISIBLE
                    }

                    tvShowResult.castMembers?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }?.let {
                        val str: SpannableStringBuilder = SpannableStringBuilder()
                        str.setSpan(
                            StyleSpan(BOLD),
                            str.length,
                            str.append(getString(R.string.meta_actors)).length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        str.append(" ").append(tvShowResult.castMembers)
                        binding.vodActors.text = str
                        binding.vodActors.visibility = View.VISIBLE
                    }

                    // Only null or empty counts as missing here, so a rating of spaces is still
                    // shown.
                    if (!tvShowResult.rating.isNullOrEmpty()) {
                        run {
                            val str: SpannableStringBuilder = SpannableStringBuilder()
                            str.setSpan(
                                StyleSpan(BOLD),
                                str.length,
                                str.append(getString(R.string.meta_imdb_rating)).length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            str.append(" ").append(tvShowResult.rating.toString())
                            binding.vodRating.text = str
                            binding.vodRating.visibility = View.VISIBLE
                        }
                    }

                    if (!tvShowResult.description.isNullOrEmpty()) {
                        run {
                            val str: SpannableStringBuilder = SpannableStringBuilder()
                            str.setSpan(
                                StyleSpan(BOLD),
                                str.length,
                                str.append(getString(R.string.meta_description)).length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            str.append(" ").append(tvShowResult.description)
                            binding.vodDescription.text = str
                            binding.vodDescription.visibility = View.VISIBLE
                        }
                    }

                    // A null, zero or negative age rating keeps the row hidden.
                    if ((tvShowResult.ageRating ?: 0) > 0) {
                        run {
                            val str: SpannableStringBuilder = SpannableStringBuilder()
                            str.setSpan(
                                StyleSpan(BOLD),
                                str.length,
                                str.append(getString(R.string.meta_age_rating)).length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            str.append(" ").append(tvShowResult.ageRating.toString())
                            binding.vodAgeRating.text = str
                            binding.vodAgeRating.visibility = View.VISIBLE
                        }
                    }

                    // A blank poster URL hides the image; otherwise the URL is passed through
                    // getPosterHttpsUrl before loading.
                    if (!tvShowResult.posterUrl?.trim { c -> c <= ' ' }.isNullOrEmpty()){
                        binding.vodPosterImage.loadImageFrom(tvShowResult.getPosterHttpsUrl(tvShowResult.posterUrl))
                    }else{
                        binding.vodPosterImage.visibility = View.GONE
                    }

                    // Each Success builds a new adapter, filled with (seasonId, seasonNumber)
                    // pairs in list order.
                    val adapter = NewShowSeasonsViewPagerAdapter(this)
                    binding.vodSeasonsViewpager.adapter = adapter
                    adapter.addSeasons(
                        tvShowResult.tvShowSeasons.map {
                            Pair(first = it.seasonId,second = it.seasonNumber)
                        }
                    )
                    // Tab position indexes tvShowSeasons directly, which matches the pager pages
                    // because both come from the same list in the same order.
                    TabLayoutMediator(
                        binding.vodSeasonsTabs,
                        binding.vodSeasonsViewpager,
                        TabLayoutMediator
                            .TabConfigurationStrategy { tab, position ->
                                val tvShowSeason = tvShowResult.tvShowSeasons[position]
                                tab.text =getString(
                                    R.string.season_format,
                                    tvShowSeason.seasonNumber
                                )

                            }
                    ).attach()
                    updateFavoriteIcon(tvShow?.vodItem)
                }

                is DataResource.Error -> {
                    // Kept in the inherited dialog field.
                    dialog = DialogManager.showError(this, it.body?.message)
                }
                is DataResource.Loading -> {

                }
                is DataResource.UnknownError -> {

                }
            }

        }

        // Requested after the observer is registered, with whatever id was read, including null or
        // -1.
        showViewModel.getTvShowBy(tvShowId)

        // A successful update returns the changed VodItem, which refreshes the stored flag and the
        // icon.
        updateViewModel.updatedVodItem.observe(this){
            when (it) {
                is DataResource.Error -> {
                }

                is DataResource.Loading -> {
                }

                is DataResource.Success -> {
                    updateFavoriteIcon(it.body)
                }

                is DataResource.UnknownError -> {
                }
            }
        }


        binding.vodAddToUserList.setOnClickListener {
            tvShow?.vodItem?.let {
                // Asks for the opposite of the current flag; a null flag counts as not a favorite,
                // so the request is true.
                updateViewModel.updateFavorite(tvShow?.favorite != true, it.itemId, it.vodContentType)
            }
        }

        binding.vodMutePreview.setOnClickListener {
            // Any volume above 0 counts as audible, so this toggles between 0 and 1.
            if(savedVolume > 0f){
                savedVolume = 0f
                binding.vodMutePreview.setImageDrawable(muteIcon)
            }else{
                savedVolume = 1f
                binding.vodMutePreview.setImageDrawable(unmuteIcon)
            }
            // Applies the volume at once if a preview exists; otherwise it waits for the next
            // ready state.
            previewPlayer?.volume = savedVolume
        }

        // Loaded before any click on the mute button can arrive.
        muteIcon = ContextCompat.getDrawable(this,R.drawable.ic_volume_enabled)
        unmuteIcon = ContextCompat.getDrawable(this,R.drawable.ic_vol_unmute)

    }

    override fun onPause() {
        super.onPause()
        // The tab listener is attached only between onResume and onPause.
        binding.vodSeasonsTabs.removeOnTabSelectedListener(this)
        // The delayed start runs only once, so a preview stopped here is not restarted on resume.
        stopPreview()
    }

    override fun onResume() {
        super.onResume()
        binding.vodSeasonsTabs.addOnTabSelectedListener(this)
        // Re-applies the flag in case it changed while the screen was paused; does nothing before
        // the show loads.
        updateFavoriteIcon(tvShow?.vodItem)
    }

    /**
     * Releases the player without a separate stop and returns the views to the poster-only state.
     */
    fun stopPreview() {
        previewPlayer?.removeListener(this)
        previewPlayer?.release()
        previewPlayer = null

        // Unbinding keeps the view from holding the released player.
        binding.vodPreviewPlayerView.player = null
        binding.vodPreviewPlayerView.visibility = View.GONE
        binding.vodMutePreview.visibility = View.GONE
        binding.vodPosterImage.visibility = View.VISIBLE
    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onCastSessionConnected(castSession: CastSession?) {
    }

    override fun onCastSessionDisconnected(castSession: CastSession?) {
    }

    override fun onCastSessionResumed(castSession: CastSession?) {
    }

    override fun onCastPlayPause(isPlaying: Boolean, state: Int) {
    }

    fun onEpisodePlay(episode: TvShowEpisode?, position: Int) {
        // Plays the given episode of the loaded show from the given position.
        Navigation.navigateToShowPlayerActivity(this, tvShow, episode, position)
    }

    /**
     * Writes the item's flag into tvShow and then draws from tvShow, so if the show has not
     * loaded, the icon shows unselected.
     */
    fun updateFavoriteIcon(vodItem: VodItem?){
        // A null item leaves both the stored flag and the icon unchanged.
        if(vodItem==null){
            return
        } else{
            tvShow?.favorite = vodItem.isFavorite
        }
        if (tvShow?.favorite == true) {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.vodAddToUserList.setImageResource(R.drawable.ic_favorite_unselected)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only ready and ended are handled; buffering and idle leave the views as they are.
        when (playbackState) {
            Player.STATE_READY -> {
                // savedVolume starts at 0, so the preview starts silent, and it keeps the mute
                // button's choice when the preview is ready again after buffering. The poster is
                // swapped out only at this point, so it stays visible while the preview is
                // buffering.
                previewPlayer?.volume = savedVolume
                binding.vodPreviewPlayerView.visibility = View.VISIBLE
                binding.vodMutePreview.visibility = View.VISIBLE
                binding.vodPosterImage.visibility = View.GONE
            }

            Player.STATE_ENDED -> {
                // The preview plays once: reaching the end releases the player and shows the
                // poster again.
                stopPreview()
            }
        }
    }
    /**
     * Restores the poster but leaves the player allocated until onPause calls stopPreview.
     */
    override fun onPlayerError(error: PlaybackException) {
        super<Player.Listener>.onPlayerError(error)
        binding.vodPreviewPlayerView.visibility = View.GONE
        binding.vodMutePreview.visibility = View.GONE
        binding.vodPosterImage.visibility = View.VISIBLE
    }
}
