/*
 * Shows a channel's programme guide as a scrolling list, one day at a time. The channel comes in
 * through the arguments, and each resume asks ChannelEpgViewModel for that channel's EPG. Each
 * successful answer builds a new adapter and stores the returned cache entry and channel. It then
 * wires the date switch so that each picked date rebuilds the list and scrolls to the adapter's
 * active row. The host must implement Callback, and it can call updatePosition to move the
 * selection to a given programme.
 */
package com.zenvelio.iptv.front.channels.portrait

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.cache.EpgCacheEntry
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.viewmodels.channel.ChannelEpgViewModel
import com.zenvelio.iptv.databinding.FragmentChannelPortEpgModeBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.adapters.epg.full.EpgDetailsAdapter
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.shared.utils.scrollToSelectedItemAt
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class EpgFragment : BaseFragment() {
	companion object {
		const val ARG_CHANNEL = "channel"
		/**
		 * Stores the channel, which may be null, under ARG_CHANNEL; onViewCreated reads it back
		 * and finishes the activity when it is missing.
		 */
		fun newInstance(channel: Channel?): EpgFragment {
			return EpgFragment().also {
				val bundle = Bundle()
				bundle.putParcelable(ARG_CHANNEL, channel)
				it.arguments = bundle
			}
		}
	}

	/**
	 * The hosting context must implement this, as onAttach checks; the instance is handed to every
	 * new EpgDetailsAdapter.
	 */
	interface Callback {
		fun openEpgDetails(channel: Channel, programme: ChannelEpgProgramme, index: Int)
		fun playEpgInDetails(channel: Channel, programme: ChannelEpgProgramme, index: Int)
	}

	private val viewModel: ChannelEpgViewModel by viewModel()
	internal var binding: FragmentChannelPortEpgModeBinding? = null

	private var channel: Channel? = null
	/**
	 * Replaced on every successful result and reused for each later date change, so a date pick
	 * filters the most recent EPG data.
	 */
	private var cacheEntry: EpgCacheEntry? = null
	private var layoutManager: LinearLayoutManager? = null
	private var callback: Callback? = null

	/**
	 * Does nothing unless both a channel and a date are present; otherwise it rebuilds the list
	 * for that day and scrolls to the adapter's active index, or to row 0 when no adapter exists.
	 */
	private fun onEpgDateChanged(date: Date?) {
		channel?.let { channel ->
			date?.let {
				adapter?.updateEpgList(channel, cacheEntry, date)
				binding?.channelPortEpgList?.scrollToSelectedItemAt(adapter?.activeIndex ?: 0)
			}
		}
	}

	internal var adapter: EpgDetailsAdapter? = null
	private fun setupAdapter() {
		adapter = EpgDetailsAdapter(callback)
		binding?.channelPortEpgList?.let {
			// Each answer builds a new adapter; the divider is added once.
			if (it.itemDecorationCount == 0) it.addDecoration()
			// The same layout manager instance is attached again for every new adapter.
			it.layoutManager = layoutManager
			it.adapter = adapter
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is Callback) {
			callback = context
		} else {
			throw RuntimeException("$context must implement EpgFragmentCallback!")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentChannelPortEpgModeBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onDestroy() {
		// Drops the host reference taken in onAttach.
		callback = null
		super.onDestroy()
	}

	override fun onResume() {
		super.onResume()
		// Runs after onViewCreated, so channel already holds the argument value or the channel
		// from the last result; the answer comes back through the observer set up in
		// onViewCreated.
		viewModel.getEpgFor(channel, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		viewModel.epgProgramme.observe(viewLifecycleOwner) { result ->
			when (result) {
				is DataResource.Success -> {
					// The adapter is rebuilt before channel and cacheEntry are replaced.
					setupAdapter()
					cacheEntry = result.body.first.epgCacheEntry
					channel = result.body.second
					binding?.epgDateSwitch?.let {
						// Later date picks reach onEpgDateChanged, which reads the channel and
						// cache entry stored just above.
						it.setListener(::onEpgDateChanged)
						it.refresh(channel, cacheEntry!!)
					}
				}

				is DataResource.Error, is DataResource.UnknownError -> {}
				is DataResource.Loading -> {}
			}
		}

		// On API 33 and above the typed getParcelable is used; older versions read an untyped
		// Parcelable and cast it safely, so a value of another type becomes null.
		channel = arguments?.run {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				getParcelable(ARG_CHANNEL, Channel::class.java)
			} else {
				getParcelable<Parcelable>(ARG_CHANNEL) as? Channel
			}
		}

		// Must exist before the first Success result, because setupAdapter attaches this instance
		// to the list.
		layoutManager = LinearLayoutManager(requireContext())

		if (channel == null) {
			requireActivity().finish()
		}
	}

	fun updatePosition(currentChannel: Channel?, currentProgramme: ChannelEpgProgramme?) {
		// The call is ignored unless both channel and programme are given.
		if (currentChannel != null && currentProgramme != null) {
			// once the list is laid out, move the selection to the given programme
			binding?.channelPortEpgList?.post {
				// Posting to the list delays the update until the view has processed its pending
				// work; if the binding is already gone, nothing is posted.
				adapter?.updateProgrammeView(currentChannel, currentProgramme)
				binding?.channelPortEpgList?.scrollToSelectedItemAt(adapter?.activeIndex ?: 0)
			}
		}
	}


}
