package unnamed

import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerOverlayControls

import kotlin.jvm.internal.Ref

class SkipBackLambda(
    val offsetRef: Ref.IntRef,
    val controls: TvShowPlayerOverlayControls,
    val skipLabel: String,
) : (Int, Boolean) -> Unit {
    /**
     * Values of zero or below are ignored. Each step rewinds 10: incValue 3 gives an offset of
     * -30, sent to the listener only when committed is true.
     */
    override fun invoke(incValue: Int, committed: Boolean) {
        if (incValue > 0) {
            offsetRef.element = -10 * incValue
            if (committed) {
                controls.animateSkipText(-10 * incValue, skipLabel, false)
                controls.actionListener?.invoke(PlayWithOffsetAction(offsetRef.element))

                // Cleared after dispatch so the shared ref holds no pending offset.
                offsetRef.element = 0
            } else {
                controls.animateSkipText(-10 * incValue, skipLabel, false)
            }
        }
    }
}
