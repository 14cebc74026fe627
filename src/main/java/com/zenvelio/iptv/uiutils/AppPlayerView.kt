/*
 * Wraps an inflated custom player layout in a FrameLayout, exposing its StyledPlayerView and
 * inactive image. Resize-mode and visibility changes are not applied at once but posted as tasks
 * to the layout root, so they run later on the UI thread's message queue.
 */
package com.zenvelio.iptv.uiutils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.exoplayer2.ui.StyledPlayerView
import com.zenvelio.iptv.databinding.CustomPlayerViewBinding

import unnamed.PlayerVisibilityTask
import unnamed.ResizeModeTask

class AppPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this FrameLayout makes the layout's views its children.
     */
    private val binding = CustomPlayerViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Read from the binding once at construction; reassigning it does not replace the view inside
     * the layout.
     */
    var playerView: StyledPlayerView = binding.playerView

    val inactiveImage: AppCompatImageView
        get() = binding.inactiveImage

    fun setResizeMode(resizeMode: Int) {

        binding.root.post(ResizeModeTask(this, resizeMode, 1))
    }

    /**
     * Differs from showPlayer only in the flag handed to the task, 1 here and 0 there.
     */
    fun hidePlayer() {

        binding.root.post(PlayerVisibilityTask(this, 1))
    }

    fun showPlayer() {

        binding.root.post(PlayerVisibilityTask(this, 0))
    }

}
