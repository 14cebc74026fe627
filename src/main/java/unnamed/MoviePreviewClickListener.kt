/*
 * Click handler for a movie details screen: kind 0 opens the preview player at the current
 * playback position, and any other kind toggles the preview's mute, keeping the mute button icon
 * in step.
 */
package unnamed

import android.view.View
import com.zenvelio.iptv.front.newvod.movies.MovieDetailsActivity
import com.zenvelio.iptv.navigation.Navigation

class MoviePreviewClickListener(
    val activity: MovieDetailsActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // With no player, the position passed is -1.
            0 -> Navigation.navigateToPreviewPlayerActivity(
                activity,
                activity.movie,
                activity.player?.currentPosition ?: -1L
            )
            else -> {
                // A null player fails this check, so the else branch runs: the volume call is
                // skipped, but the icon still switches to volumeOnIcon.
                if (activity.player?.volume == 0f) {
                    activity.player?.setVolume(activity.savedVolume)
                    activity.binding.vodMutePreview.setImageDrawable(activity.volumeOffIcon)
                } else {
                    activity.player?.setVolume(0f)
                    activity.binding.vodMutePreview.setImageDrawable(activity.volumeOnIcon)
                }
            }
        }
    }
}
