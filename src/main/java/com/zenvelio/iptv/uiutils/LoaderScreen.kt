/*
 * Shows a loading screen from an inflated layout. Once attached, it posts a dispatcher built from
 * the background image, this view and the value 16. Each setLoadingText call swaps the message and
 * pulses the pulsating image with a fade-out then fade-in. Detaching clears that image's
 * animation.
 */
package com.zenvelio.iptv.uiutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.annotation.StringRes

import com.zenvelio.iptv.R
import com.zenvelio.iptv.databinding.LoaderViewBinding

import unnamed.UiCallbackDispatcher

class LoaderScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LoaderViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val backgroundIds = listOf(
        R.drawable.arena_background_1,
        R.drawable.arena_background_3,
        R.drawable.arena_background_5,
        R.drawable.arena_background_6,
        R.drawable.arena_background_7,
        R.drawable.arena_background_8,
        R.drawable.arena_background_9,
        R.drawable.arena_background_10,
        R.drawable.arena_background_11
    )

    /**
     * Waits 100 ms, then fades from full opacity to 20% over one second, ending at 1100 ms.
     */
    private val fadeOutAnimation = AlphaAnimation(1.0f, 0.2f).apply {
        interpolator = LinearInterpolator()
        startOffset = 100
        duration = 1000
    }

    /**
     * Starts at 1200 ms, after a 100 ms hold at 20%, and ends at 2200 ms back at full opacity.
     */
    private val fadeInAnimation = AlphaAnimation(0.2f, 1.0f).apply {
        interpolator = LinearInterpolator()
        startOffset = 1200
        duration = 1000
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        post(
            UiCallbackDispatcher(
                binding.loadingBackgroundImage,
                this,
                16
            )
        )
    }

    /**
     * Stops a pulse still in progress so the animation does not outlive the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        binding.loadingPulsatingImage.clearAnimation()
    }

    fun setLoadingText(@StringRes loadingTextResource: Int) {

        // The false flag lets each child animation keep its own interpolator and timing.
        AnimationSet(false).apply {
            addAnimation(fadeOutAnimation)
            addAnimation(fadeInAnimation)
            setAnimationListener(InitAnimationListener())

            binding.loadingPulsatingImage.startAnimation(this)
        }
        // The text changes immediately, while the pulse is only starting.
        binding.loadingText.text = context.getString(loadingTextResource)
    }
}
