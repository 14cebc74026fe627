package unnamed

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity

/**
 * Id 7, posted 3000 ms after the details screen is created: starts the movie's video preview.
 * The activity listens to the player, mutes it once ready and swaps the poster for it.
 */
class DelayedRunnable(private val activity: MovieDetailsActivity, private val id: Int) : Runnable {
    override fun run() {
        // Runs once: a screen already finishing, or a movie without a preview, gets none.
        if (activity.isFinishing) return
        val previewUrl = activity.movie?.videoPreviewUrl
        if (previewUrl.isNullOrBlank()) return

        // Any earlier preview is released first, so two players never hold the view at once.
        activity.releasePreviewPlayer()
        val player = ExoPlayer.Builder(activity).build()
        activity.player = player
        activity.binding.vodPreviewPlayerView.player = player
        player.addListener(activity)
        player.setMediaItem(MediaItem.fromUri(previewUrl))
        player.prepare()
        player.playWhenReady = true
    }
}
