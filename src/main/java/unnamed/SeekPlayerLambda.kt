/*
 * Moves the activity's player to a position given in seconds, converting it to milliseconds for
 * seekTo.
 */
package unnamed

import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerActivity
import java.util.concurrent.TimeUnit

class SeekPlayerLambda(
    val activity: TvShowPlayerActivity
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val seconds = (value as Number).toLong()
        // Does nothing when the activity has no player, and a value that is not a Number throws
        // ClassCastException first.
        val player = activity.player ?: return
        player.seekTo(
            TimeUnit.SECONDS.toMillis(seconds)
        )
    }
}
