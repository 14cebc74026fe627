/*
 * Click listener for the TV show player, with two actions chosen by mode. Mode 0 saves the current
 * playback position and then finishes the activity; the position comes from the cast player while
 * casting is connected, and from the local player otherwise. Any other mode toggles the current
 * show's favorite.
 */
package unnamed

import android.view.View

import com.zenvelio.iptv.data.models.vod.VodContentType
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity

class TvShowClickListener(
    private val activity: TvShowPlayerActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                when (true) {
                    activity.castingAndConnected -> {
                        activity.resumePosition =
                            activity.castPlayer?.currentPosition
                    }
                    else -> {
                        activity.resumePosition =
                            activity.player?.currentPosition
                    }
                }
                activity.finish()
            }
            else -> {
                // With no current show, this requests favorite true, using id -1 and the TV_SHOWS
                // type.
                activity.updateViewModel.updateFavorite(
                    activity.currentShow?.favorite != true,
                    activity.currentShow?.showId ?: -1,
                    activity.currentShow?.vodContentType ?: VodContentType.TV_SHOWS
                )
            }
        }
    }
}
