/*
 * Runs the landscape full-screen player's overlay: it slides the top controls, the side data list
 * and the two arrows in and out, and can also move the bottom-sheet controls. bind stores the
 * layout binding and its overlay view. When a channel is given, bind posts a step that binds the
 * overlay with the channel's maxDelay and an ActionRouter. The router sends swipe and offset
 * actions to the outer listener and handles toggles here. toggleControls flips controlsVisible on
 * each call, so the two branches alternate. onDestroy drops every reference.
 */
package com.zenvelio.iptv.front.channels.landscape

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChannelFullscreenPlayerLayoutBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior

import timber.log.Timber

class ChannelFullScreenController(
    private var actionListener: ((FullScreenAction) -> Unit)?
) : DefaultLifecycleObserver {

    internal var binding: ChannelFullscreenPlayerLayoutBinding? = null
    internal var playerControls: PlayerOverlayControls? = null


    /**
     * When false, the next toggle moves each view by its own size (top controls up, data list
     * left); when true, it animates them back to translation 0.
     */
    private var controlsVisible = false

    fun bind(binding: ChannelFullscreenPlayerLayoutBinding, channel: Channel?) {
        this.binding = binding
        playerControls = binding.playerOverlayControls
        if (channel == null) return
        // Posted onto the overlay's message queue, so the overlay is bound after bind has
        // returned, not during it.
        playerControls?.post {
            updateControls(binding, channel)
        }
    }

    /**
     * Once cleared, toggleControls returns false at once and any bottom-sheet runnable still
     * queued returns without doing anything.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
        playerControls = null
        actionListener = null
        super.onDestroy(owner)
    }

    /**
     * Used when bringing the controls back: the peek height becomes the top bar's height (120f
     * gives 120 px) and the sheet collapses to it.
     */
    class ControlsSlideInRunnable(
        private val controller: ChannelFullScreenController,
        private val height: Float
    ) : Runnable {
        override fun run() {
            val behaviour =
                BottomSheetBehavior.from(controller.binding?.bottomSheetControls ?: return)
            behaviour.peekHeight = height.toInt()
            behaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Used when hiding: the sheet gets a fixed 10 px peek and is expanded.
     */
    class ControlsSlideRunnable(
        private val controller: ChannelFullScreenController,
        private val height: Float
    ) : Runnable {
        override fun run() {
            val behaviour =
                BottomSheetBehavior.from(controller.binding?.bottomSheetControls ?: return)
            behaviour.peekHeight = 10
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Returns the new controlsVisible value, or false without animating if no binding is held.
     */
    fun toggleControls(withControllerView: Boolean): Boolean {
        val b = binding ?: return false
        Timber.e("toogle $withControllerView")
        // Sizes are read at call time; a view that has not been laid out yet reports 0, and then
        // its animation moves nothing.
        val topHeight = b.playerLocalTopControls.height.toFloat()
        val playerListWidth = b.playerDataList.width.toFloat()
        if (controlsVisible) {
            b.playerLocalTopControls.animate()?.translationYBy(topHeight)?.translationY(0f)
                ?.setDuration(500)
            if (withControllerView) {
                b.bottomSheetControls?.post(ControlsSlideInRunnable(this, topHeight))
            }
            b.playerDataList.animate()?.translationXBy(playerListWidth)?.translationX(0f)
                ?.setDuration(500)
            // The arrows move by their own height plus 50 px, so a 40 px arrow travels 90 px.
            playerControls?.arrowDown?.let {
                it.animate()?.translationYBy((it.height + 50).toFloat())?.translationY(0f)
                    ?.setDuration(500)
            }
            playerControls?.arrowUp?.let {
                it.animate()?.translationYBy((-it.height - 50).toFloat())?.translationY(0f)
                    ?.setDuration(500)
            }
        } else {
            b.playerLocalTopControls.animate()?.translationYBy(0f)?.translationY(-topHeight)
                ?.setDuration(500)
            if (withControllerView) {
                b.bottomSheetControls?.post(ControlsSlideRunnable(this, topHeight))
            }
            b.playerDataList.animate()?.translationXBy(0f)?.translationX(-playerListWidth)
                ?.setDuration(500)
            playerControls?.arrowDown?.let {
                it.animate()?.translationYBy(0f)?.translationY((-it.height - 50).toFloat())
                    ?.setDuration(500)
            }
            playerControls?.arrowUp?.let {
                it.animate()?.translationYBy(0f)?.translationY((it.height + 50).toFloat())
                    ?.setDuration(500)
            }
        }
        // The flag flips only after every animation has been started.
        controlsVisible = !controlsVisible
        return controlsVisible
    }

    private fun updateControls(
        binding: ChannelFullscreenPlayerLayoutBinding,
        channel: Channel
    ) {
        // Passing the router makes the overlay's events come back into this controller.
        playerControls?.bind(channel.maxDelay, ActionRouter(this))
    }

    /**
     * Builds new action objects for the outer listener, and any action type not listed here is
     * dropped.
     */
    class ActionRouter(private val controller: ChannelFullScreenController) :
        (FullScreenAction) -> Unit {
        override fun invoke(action: FullScreenAction) {
            when (action) {
                is SwipeAction -> {
                    controller.actionListener?.invoke(SwipeAction(action.swipeUp))
                }
                is ToggleControls -> {
                    // Toggles stay inside this controller: the outer listener is not told, and the
                    // returned state is discarded.
                    controller.toggleControls(action.toggle)
                }
                is PlayWithOffsetAction -> {
                    controller.actionListener?.invoke(PlayWithOffsetAction(action.seconds))
                }
                else -> {}
            }
        }
    }
}
