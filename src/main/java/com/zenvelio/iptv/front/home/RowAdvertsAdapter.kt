/*
 * Each row of adverts gets its own java.util.Timer. The timer steps an index through the row's
 * adverts on a background thread and posts each change to the main thread, where the image and the
 * tap handler are replaced. Every timer is also added to the public timers list, so the owner can
 * cancel all of them together.
 */
package com.zenvelio.iptv.front.home

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvelio.iptv.data.remote.responses.AdvertAction
import com.zenvelio.iptv.data.remote.responses.MobAdvertsResponse
import com.zenvelio.iptv.databinding.AdvertItemBinding
import com.zenvelio.iptv.shared.utils.loadImageFrom
import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate

/**
 * One row of adverts per item, each row showing its adverts in turn. A tap on an advert with a
 * link opens the link ([onOpenUrl]); otherwise its action goes to [onAction].
 */
class RowAdvertsAdapter(
    private val rows: List<MobAdvertsResponse.Row>,
    private val onAction: (AdvertAction) -> Unit,
    private val onOpenUrl: (String) -> Unit,
) : RecyclerView.Adapter<RowAdvertsAdapter.ViewHolder>() {

    /** One timer for each row that turns its adverts; the screen cancels them when it pauses. */
    val timers = mutableListOf<Timer>()
    /**
     * Timer tasks run off the main thread, so view changes are posted through this handler to the
     * main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(AdvertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(rows[position])

    inner class ViewHolder(private val binding: AdvertItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var timer: Timer? = null

        fun bind(row: MobAdvertsResponse.Row) {
            // A recycled holder stops the previous row's rotation before it takes the new row.
            timer?.cancel()
            // An empty row starts no timer and shows no advert.
            if (row.adverts.isEmpty()) return
            show(row.adverts.first())
            // A single advert needs no rotation. Example with three adverts and 5000 ms: advert 0
            // is shown at bind, advert 1 at 5 s, advert 2 at 10 s, and advert 0 again at 15 s.
            if (row.adverts.size > 1) {
                var index = 0
                timer = Timer().also { timers += it }.apply {
                    scheduleAtFixedRate(ADVERT_MILLIS, ADVERT_MILLIS) {
                        index = (index + 1) % row.adverts.size
                        // Views may only be changed on the main thread, so show runs inside the
                        // posted block.
                        mainHandler.post { show(row.adverts[index]) }
                    }
                }
            }
        }

        private fun show(advert: MobAdvertsResponse.Advert) {
            binding.advertImage.loadImageFrom(advert.imageUrl)
            binding.advertImage.setOnClickListener {
                val url = advert.url
                val action = advert.action
                // A non-empty link takes precedence over the action. An advert with neither does
                // nothing when tapped.
                if (!url.isNullOrEmpty()) onOpenUrl(url) else if (action != null) onAction(action)
            }
        }
    }

    private companion object {
        const val ADVERT_MILLIS = 5_000L
    }
}
