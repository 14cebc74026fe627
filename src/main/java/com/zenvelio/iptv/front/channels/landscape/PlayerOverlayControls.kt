package com.zenvelio.iptv.front.channels.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zenvelio.iptv.databinding.PlayerOverlayControlsBinding
import com.zenvelio.iptv.shared.utils.OnSwipeListener

/**
 * Touch layer over the full-screen player: a vertical swipe or an arrow switches channel, a tap
 * toggles the controls, and where the channel keeps an archive the skip buttons seek.
 */
class PlayerOverlayControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = PlayerOverlayControlsBinding.inflate(LayoutInflater.from(context), this, true)

    private var actionListener: ((FullScreenAction) -> Unit)? = null

    val arrowUp: View
        get() = binding.overlayArrowUp

    val arrowDown: View
        get() = binding.overlayArrowDown

    init {
        setOnTouchListener(object : OnSwipeListener() {
            override fun onSwipeTop() {
                actionListener?.invoke(SwipeAction(true))
            }

            override fun onSwipeBottom() {
                actionListener?.invoke(SwipeAction(false))
            }

            override fun onClick() {
                actionListener?.invoke(ToggleControls(true))
            }
        })
        binding.overlayArrowUp.setOnClickListener { actionListener?.invoke(SwipeAction(true)) }
        binding.overlayArrowDown.setOnClickListener { actionListener?.invoke(SwipeAction(false)) }
        binding.overlayRewindButton.setOnClickListener {
            actionListener?.invoke(PlayWithOffsetAction(-SKIP_SECONDS))
        }
        binding.overlayForwardButton.setOnClickListener {
            actionListener?.invoke(PlayWithOffsetAction(SKIP_SECONDS))
        }
    }

    /** maxDelay is how far back the channel's archive reaches; without one there is nothing to seek in. */
    fun bind(maxDelay: Int, listener: (FullScreenAction) -> Unit) {
        actionListener = listener
        val seekable = maxDelay > 0
        binding.overlayRewindButton.visibility = if (seekable) View.VISIBLE else View.GONE
        binding.overlayForwardButton.visibility = if (seekable) View.VISIBLE else View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        actionListener = null
    }

    companion object {
        const val SKIP_SECONDS = 10
    }
}
