/*
 * Provides the fullscreen player's bottom controls: play/pause, show or hide EPG details, exit
 * fullscreen, a cast route button and a seek bar spanning the current programme in seconds. The
 * layout is inflated into this view when it is built, clicks are wired when it is attached to a
 * window, and user actions are forwarded to a Callback that is dropped on detach. Both toggle
 * buttons keep their state only in their drawable, so onClick compares the shown drawable's bytes
 * against a reference resource to choose the direction. setProgramme posts an update that sets the
 * labels, the bar's range and a fresh SeekBarListener, which reads programme, callback and
 * lastProgress back from this view.
 */
package com.zenvelio.iptv.front.channels.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.CastButtonFactory
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.BottomSheetFullscreenPlayerBinding
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.bytesEqualTo
import org.joda.time.DateTime

class ChannelBottomControlsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * SeekBarListener also reads this field, and it is cleared in onDetachedFromWindow.
     */
    var callback: Callback? = null
    /**
     * This is assigned inside the posted block of setProgramme; SeekBarListener checks it for null
     * to decide whether to show any progress.
     */
    var programme: ChannelEpgProgramme? = null

    /**
     * Because the binding is inflated with attachToParent set to true, the layout's views become
     * children of this LinearLayout.
     */
    val binding = BottomSheetFullscreenPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    interface Callback {
        fun onStopTrackingTouch(progressedSeconds: Int?)
        fun stopUpdates()
        fun handlePlayPause(isPlaying: Boolean)
        fun onExitFullscreen()
        fun showEpgDetails()
        fun closeEpgDetails()
    }

    fun attachCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The icon shows pause while playing and play otherwise, and onClick later reads that icon
     * back as the playing state.
     */
    fun handlePlayPauseButton(playWhenReady: Boolean) {
        if (playWhenReady) binding.controlsPlayPauseButton.setImageResource(R.drawable.ic_pause)
        else binding.controlsPlayPauseButton.setImageResource(R.drawable.ic_play)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isClickable = false
        binding.controlsShowHideDetailsButton.setOnClickListener(this)
        binding.controlsCloseFullscreenButton.setOnClickListener(this)
        binding.controlsPlayPauseButton.setOnClickListener(this)
        CastButtonFactory.setUpMediaRouteButton(context, binding.controlsMediaRouteButton)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The up arrow means details are hidden, so a click shows them and flips to the down
            // arrow; any other drawable closes them.
            binding.controlsShowHideDetailsButton.id -> {
                if (binding.controlsShowHideDetailsButton.drawable.bytesEqualTo(
                        ContextCompat.getDrawable(binding.controlsShowHideDetailsButton.context, R.drawable.ic_arrow_up_white)
                    )
                ) {
                    binding.controlsShowHideDetailsButton.setImageResource(R.drawable.ic_arrow_down_white)
                    callback?.showEpgDetails()
                } else {
                    binding.controlsShowHideDetailsButton.setImageResource(R.drawable.ic_arrow_up_white)
                    callback?.closeEpgDetails()
                }
            }
            binding.controlsCloseFullscreenButton.id -> { callback?.onExitFullscreen() }
            // A pause icon means playback is running, so the click pauses it; any other icon
            // resumes.
            binding.controlsPlayPauseButton.id -> {
                if (binding.controlsPlayPauseButton.drawable.bytesEqualTo(
                        ContextCompat.getDrawable(binding.controlsPlayPauseButton.context, R.drawable.ic_pause)
                    )
                ) {
                    handlePlayPauseButton(false)
                    callback?.handlePlayPause(false)
                } else {
                    handlePlayPauseButton(true)
                    callback?.handlePlayPause(true)
                }
            }
        }
    }

    /**
     * This keeps the arrow in step when details open or close elsewhere, and it must use the same
     * two resources that onClick compares against.
     */
    fun setShowHideButton(isShown: Boolean) {
        if (isShown) binding.controlsShowHideDetailsButton.setImageResource(R.drawable.ic_arrow_down_white)
        else binding.controlsShowHideDetailsButton.setImageResource(R.drawable.ic_arrow_up_white)
    }

    /**
     * The value is in seconds from the programme start, because the bar's max is set to the
     * programme duration in seconds.
     */
    val progress: Int get() {
        return binding.controlsProgressBar.progress
    }

    companion object {
        const val defaultProgress = 0
    }

    /**
     * SeekBarListener stores the bar position here when a drag starts, and resetToCurrentProgress
     * restores it.
     */
    var lastProgress: Int = defaultProgress

    fun resetToCurrentProgress() {
        updateProgress(lastProgress)
    }

    fun setProgramme(programme: ChannelEpgProgramme?, selectedChannel: Channel?) {
        // Because this work is posted, the programme field and views change only when it runs, so
        // reads right after this call still see the old programme.
        post {
            this.programme = programme
            with(binding) {
                this.controlsStartTime.text = Utils.dateAsHmString(programme?.start)
                this.controlsEndTime.text = Utils.dateAsHmString(programme?.stop)
                // A 30-minute programme gives a max of 1800; without a programme the max falls
                // back to 100.
                this.controlsProgressBar.max = programme?.durationInSeconds ?: 100
                // A new listener is built on each call and captures this programme's start, or
                // null when there is none.
                this.controlsProgressBar.setOnSeekBarChangeListener(
                    SeekBarListener(this@ChannelBottomControlsView, programme?.start?.let { DateTime(it) })
                )
            }

            // A channel with no programme hides the start and end times and resets the bar; a
            // programme shows them again.
            if (programme == null && selectedChannel != null) {
                with(binding) {
                    this.controlsStartTime.visibility = View.INVISIBLE
                    this.controlsEndTime.visibility = View.INVISIBLE
                    this.controlsProgressBar.progress = defaultProgress
                }
            } else if (programme != null) {
                binding.controlsStartTime.visibility = View.VISIBLE
                binding.controlsEndTime.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A value of -1 is ignored, leaving the bar where it was.
     */
    fun updateProgress(secondsProgressed: Int) {
        if (secondsProgressed != -1) {
            binding.controlsProgressBar.progress = secondsProgressed
        }
    }
}
