/*
 * Seeks the movie player to a position in seconds, so 90 becomes 90000 ms; a null player throws.
 */
package unnamed

import com.google.android.exoplayer2.Player
import com.zenvelio.iptv.front.vod.movies.MoviePlayerActivity
import java.util.concurrent.TimeUnit

class MovieSeekPlayerLambda(val activity: MoviePlayerActivity) : Function1<Long, Unit> {
    override fun invoke(seconds: Long) {
        val player: Player = activity.player!!
        player.seekTo(TimeUnit.SECONDS.toMillis(seconds))
    }
}
