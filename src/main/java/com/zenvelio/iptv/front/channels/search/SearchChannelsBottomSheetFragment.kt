/*
 * Shows a bottom sheet for picking a channel. It starts from the passed or restored channel, or
 * else the first channel of the first cached group, and lists that channel's group through
 * SearchChannelsAdapter. The list is filtered as the user types. A tap hands the channel to the
 * parent fragment when that parent is a ChatCreateFragment, then closes the sheet.
 */
package com.zenvelio.iptv.front.channels.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvelio.iptv.data.local.cache.CachedData
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.BottomSheetChooseChannelBinding
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment

import org.koin.android.ext.android.inject

import unnamed.BottomSheetShowListener

class SearchChannelsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "searchChannelsBottomSheetFragment"

        fun newInstance(channel: Channel?) =
            SearchChannelsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("passedChannel", channel)
                }
            }
    }

    /**
     * Resolved lazily by Koin on first access, which happens in onViewCreated.
     */
    internal val cachedData: CachedData by inject()

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: BottomSheetChooseChannelBinding
    private var selectedChannel: Channel? = null
    private var adapter: SearchChannelsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetChooseChannelBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved state wins over the arguments; API 33 added the typed getParcelable
        selectedChannel = if (savedInstanceState?.containsKey("passedChannel") == true) {
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("passedChannel", Channel::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("passedChannel") as? Channel
            }
        } else {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("passedChannel", Channel::class.java)
                } else {
                    args.getParcelable<Parcelable>("passedChannel") as? Channel
                }
            }
        }
        getView()?.isClickable = false
        dialog?.setOnShowListener(BottomSheetShowListener())

        // This watcher is registered before the adapter is created, so it filters through a safe
        // call.
        binding.chooseChannelSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                adapter?.findText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // The Int argument is ignored. If the parent is not a ChatCreateFragment, the selection is
        // dropped, but the sheet is still dismissed.
        adapter = SearchChannelsAdapter { channel, _ ->
            val chatCreateFragment = (parentFragment as? ChatCreateFragment)

            chatCreateFragment?.onChannelSelected(channel)
            // Allowing state loss avoids an IllegalStateException if the tap lands after the
            // fragment's state has been saved.
            dismissAllowingStateLoss()
        }

        binding.chooseChannelList.adapter = adapter

        // first() throws NoSuchElementException when tvGroups is empty. If the first group has no
        // channels, the result is null, which leads to the dismissal below.
        val selectedChannel = this.selectedChannel ?: cachedData.tvGroups.first().channels.firstOrNull()

        // The return leaves onViewCreated, so the adapter is never filled when no channel could be
        // found.
        this.selectedChannel = selectedChannel ?: run {
            dismissAllowingStateLoss()

            return
        }

        // The non-null assertion holds because the statement above either stored a non-null
        // channel or returned.
        adapter?.updateChannels(cachedData.findChannelsForGroup(this.selectedChannel!!.groupId), this.selectedChannel)
    }
}
