package com.zenvelio.iptv.front.vod.tvshows.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.TvShowPlayerOverlayControlsBinding
import com.zenvelio.iptv.front.channels.landscape.FullScreenAction
import com.zenvelio.iptv.shared.utils.MultiTapDetector
import com.zenvelio.iptv.shared.utils.animateShowHide
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import unnamed.SkipBackLambda
import unnamed.SkipForwardLambda

/**
 * Taps on the left strip rewind and on the right strip skip ahead, ten seconds a tap; the seek is
 * reported as a PlayWithOffsetAction once the taps end, with the running total shown meanwhile.
 */
class TvShowPlayerOverlayControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = TvShowPlayerOverlayControlsBinding.inflate(LayoutInflater.from(context), this, true)

    var actionListener: ((FullScreenAction) -> Unit)? = null

    init {
        val skipLabel = context.getString(R.string.skip_forward_for_10s)
        MultiTapDetector(binding.overlayRewindArea, SkipBackLambda(Ref.IntRef(), this, skipLabel))
        MultiTapDetector(binding.overlayForwardArea, SkipForwardLambda(Ref.IntRef(), this, skipLabel))
    }

    /** seconds is negative for a rewind; the label is formatted with its size. */
    fun animateSkipText(seconds: Int, label: String, isForward: Boolean) {
        val text = if (isForward) binding.overlayForwardText else binding.overlayRewindText
        text.text = String.format(label, abs(seconds))
        text.animateShowHide()
    }
}
