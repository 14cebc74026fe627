/*
 * Shows one EPG programme's image, title, description and start time in a bottom sheet, and lets
 * the user move a chosen play time in one-minute steps before handing channel, programme and time
 * to a Callback. newInstance packs channel and programme into the arguments, and onViewCreated
 * reads them back, fills the views, seeds currentTime from the programme start and routes all
 * three buttons to onClick. The increment and decrement buttons change currentTime through
 * adjustTime. The play button passes the current state to the callback, which must be set with
 * attachCallback and is cleared again in onDetach.
 */
package com.zenvelio.iptv.front.channels.catchup

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.databinding.BottomSheetCatchupBinding
import com.zenvelio.iptv.shared.utils.Utils
import com.zenvelio.iptv.shared.utils.loadImageFrom
import org.joda.time.DateTime
import java.util.Locale
import kotlin.math.abs
import unnamed.BottomSheetExpandListener
import unnamed.ViewOnShowListener

class CatchupBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private var channel: Channel? = null
    private var programme: ChannelEpgProgramme? = null
    /**
     * The play time the user has chosen: it starts at the programme start, moves one minute per
     * click and is what play sends.
     */
    private var currentTime: DateTime? = null
    /**
     * Set through attachCallback and cleared in onDetach, so a play click after detach reaches no
     * one.
     */
    private var callback: Callback? = null
    private lateinit var binding: BottomSheetCatchupBinding

    interface Callback {
        fun playEpgFromAdjustedTime(channel: Channel?, programme: ChannelEpgProgramme?, dateTime: DateTime?)
    }

    companion object {
        const val TAG = "catchupBottomSheetFragment"

        /**
         * The keys used here must match the ones onViewCreated reads with the parcelable helper.
         */
        fun newInstance(channel: Channel?, programme: ChannelEpgProgramme?): CatchupBottomSheetFragment {
            return CatchupBottomSheetFragment().apply {
                arguments = bundleOf("channel" to channel, "programme" to programme)
            }
        }
    }

    fun attachCallback(callback: Callback) {
        this.callback = callback
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCatchupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.isClickable = false
        val fitView = ViewOnShowListener(view)
        // This replaces any earlier show listener on the dialog, and both helpers run on each
        // show.
        dialog?.setOnShowListener { fitView.onShow(it); BottomSheetExpandListener(0).onShow(it) }

        channel = arguments?.parcelable("channel")
        programme = arguments?.parcelable("programme")

        // The image is loaded only when a channel and a programme image are both present;
        // otherwise the image view keeps its layout default.
        if (channel != null) {
            if (programme?.image != null) {
                binding.catchupProgrammeImage.loadImageFrom(programme?.image)
            }
        }

        binding.catchupDecTimeButton.setOnClickListener(this)
        binding.catchupIncTimeButton.setOnClickListener(this)
        binding.catchupPlayButton.setOnClickListener(this)

        binding.catchupProgrammeTitleText.text = programme?.title
        binding.catchupProgrammeDescriptionText.movementMethod = ScrollingMovementMethod()
        binding.catchupProgrammeDescriptionText.text = programme?.desc
        // Seeding from the start means a play click without any adjustment starts playback at the
        // programme start.
        currentTime = DateTime(programme?.start)
        binding.catchupProgrammeTimeText.text = Utils.dateAsHmString(programme?.start)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.catchup_inc_time_button -> adjustTime(1)
            R.id.catchup_dec_time_button -> adjustTime(-1)
            // This sends the time as currently adjusted, and it does nothing if no callback is
            // attached.
            R.id.catchup_play_button -> callback?.playEpgFromAdjustedTime(channel, programme, currentTime)
        }
    }

    /**
     * For a start of 20:00, one decrement gives 19:59, which is clamped back to 20:00, and one
     * increment gives 20:01. The label is built here with a zero-padded default-locale format
     * rather than Utils.dateAsHmString.
     */
    private fun adjustTime(byMinutes: Int) {
        val programmeStartTime = DateTime(programme?.start)
        if (byMinutes < 0) currentTime = currentTime?.minusMinutes(abs(byMinutes))
        else currentTime = currentTime?.plusMinutes(byMinutes)

        // This clamp keeps the chosen time from ever going before the programme start.
        if (currentTime?.isBefore(programmeStartTime) == true) currentTime = programmeStartTime
        // The !! relies on currentTime having been set in onViewCreated before any button can be
        // clicked.
        binding.catchupProgrammeTimeText.text = String.format(
            Locale.getDefault(), "%02d:%02d",
            currentTime!!.hourOfDay, currentTime!!.minuteOfHour
        )
    }
}

// Reads a Parcelable argument with the typed API on Android 13+ and the legacy API below it.
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) getParcelable(key, T::class.java)
    else @Suppress("DEPRECATION") getParcelable(key) as? T
