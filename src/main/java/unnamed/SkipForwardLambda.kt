/*
 * Handles a forward-skip step. Values of zero or less are ignored, and any other value becomes an
 * offset ten times larger that is stored in a shared IntRef. Both paths animate the skip text.
 */
package unnamed

import com.zenvelio.iptv.front.channels.landscape.PlayWithOffsetAction
import com.zenvelio.iptv.front.vod.tvshows.player.TvShowPlayerOverlayControls
import kotlin.jvm.internal.Ref

internal class SkipForwardLambda(
    private val skipOffset: Ref.IntRef,
    private val controls: TvShowPlayerOverlayControls,
    private val skipLabel: String
) : Function2<Int, Boolean, Unit> {
    override fun invoke(value: Int, committed: Boolean) {
        if (value <= 0) return
        val target = value * 10
        skipOffset.element = target
        // Only a committed value sends PlayWithOffsetAction and resets the offset to 0, even when
        // actionListener is null; a value of 3 sends 30.
        if (committed) {
            controls.animateSkipText(target, skipLabel, isForward = true)
            controls.actionListener?.invoke(PlayWithOffsetAction(skipOffset.element))
            skipOffset.element = 0
        } else {
            controls.animateSkipText(target, skipLabel, isForward = true)
        }
    }
}
