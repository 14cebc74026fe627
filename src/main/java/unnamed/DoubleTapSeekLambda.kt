/*
 * Drives the double-tap seek on the preview player. While taps are pending, it shows the
 * accumulated skip in the right-hand overlay text. Once the gesture is committed, it plays from
 * that offset and resets the shared counter.
 */
package unnamed

import com.go4yu.tv.R
import com.zenvelio.iptv.front.newvod.PreviewPlayerActivity
import com.zenvelio.iptv.shared.utils.animateShowHide

import kotlin.jvm.internal.Ref

class DoubleTapSeekLambda(
    private val seconds: Ref.IntRef,
    private val activity: PreviewPlayerActivity
) : (Int, Boolean) -> Unit {
    override fun invoke(taps: Int, committed: Boolean) {
        // Each tap counts 10 seconds, so taps 3 gives 30.
        seconds.element = taps * 10
        // With zero taps nothing is shown or played, and the counter is left at 0.
        if (taps > 0) {
            if (committed) {
                activity.playWithOffset(seconds.element)
                seconds.element = 0
            } else {
                val strSeconds =
                    String.format(
                        activity.getString(R.string.skip_forward_for_10s),
                        seconds.element
                    )
                activity.binding.vodPlayerDoubleTapRightText.text = strSeconds
                activity.binding.vodPlayerDoubleTapRightText.animateShowHide()
            }
        }
    }
}
