/*
 * Shows a portrait list of channels with each channel's programme guide entry, and forwards
 * channel taps to the host activity through Callback. onCreate restores the selected channel and
 * search term, then observes the view model, caching each programme by channel id and pushing it
 * into the matching visible row. onViewCreated registers with the child SwitchTvGroupFragment and
 * builds an adapter that shares the programme cache. Each group change from that child reloads the
 * adapter, scrolls to the selection and requests programmes for the group's channels. The host
 * must implement Callback, which onAttach enforces.
 */
package com.zenvelio.iptv.front.channels.portrait

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.data.viewmodels.channel.ChannelsEpgViewModel
import com.zenvelio.iptv.databinding.FragmentChannelPortModeBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelDetailsAdapter
import com.zenvelio.iptv.front.channels.adapters.channel.full.ChannelFullViewHolder
import com.zenvelio.iptv.front.channels.switchfragments.SwitchTvGroupFragment
import com.zenvelio.iptv.shared.utils.addDecoration
import com.zenvelio.iptv.shared.utils.scrollToSelectedItemAt
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 */
class ChannelsFragment : BaseFragment(), SwitchTvGroupFragment.Callback {

    /**
     * Exists only between onCreateView and onDestroyView, so every use goes through ?. and does
     * nothing while the view is gone.
     */
    private var binding: FragmentChannelPortModeBinding? = null

    /**
     * Built in onViewCreated and cleared in onDestroyView; while it is null, the observer,
     * filterList and updateFavorite change no rows.
     */
    private var adapter: ChannelDetailsAdapter? = null
    private val viewModel by viewModel<ChannelsEpgViewModel>()

    /**
     * Passed to the adapter on every group change and written to the saved state.
     */
    private var currentChannel: Channel? = null
    /**
     * Reapplied whenever the adapter is reloaded, so a filter survives group and favourite
     * changes.
     */
    private var searchTerm: String? = null
    private var callback: Callback? = null

    // cache for programs list for each channel
    private var programmes: MutableMap<Int, ChannelEpgProgramme> = mutableMapOf()

    /**
     * The term is stored even when the adapter is null, so the next onGroupChanged still filters
     * with it.
     */
    fun filterList(searchString: String?) {
        searchTerm = searchString
        adapter?.searchFor(searchString)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host that does not implement Callback fails at once with a
        // RuntimeException.
        if (context is Callback)
            callback = context
        else throw RuntimeException("$context must implement EpgFragmentCallback!")
    }

    @SuppressLint("UnsafeDeprecatedApiUsage")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        currentChannel =
            when {
                // Saved state is checked before the arguments, so a channel picked at runtime
                // outlives the one given to newInstance; a null saved by onSaveInstanceState still
                // counts as present and yields null.
                savedInstanceState != null && savedInstanceState.containsKey("currentChannel") -> {
                    // The typed getParcelable exists from API 33 (TIRAMISU); older versions fall
                    // back to the deprecated untyped call, which the SuppressLint covers.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        savedInstanceState.getParcelable("currentChannel", Channel::class.java)
                    } else savedInstanceState.getParcelable<Channel>("currentChannel")
                }

                arguments != null ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments!!.getParcelable("currentChannel", Channel::class.java)
                    } else arguments!!.getParcelable<Channel>("currentChannel")

                else ->
                    null
            }

        searchTerm =
            when {
                savedInstanceState != null && savedInstanceState.containsKey("currentTerm") ->
                    savedInstanceState.getString("currentTerm")

                arguments != null ->
                    arguments!!.getString("currentTerm")

                else ->
                    null
            }

        savedInstanceState?.also {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("currentGroup", ChannelGroup::class.java)
            } else it.getParcelable<ChannelGroup>("currentGroup")

        }

        // Bound to the fragment's own lifecycle rather than the view's, so results keep filling
        // the cache while the view is destroyed; body.first is the programme and body.second the
        // channel.
        viewModel.data.observe(this) {
            when (it) {
                is DataResource.Success -> {
                    // The adapter holds this same map, so rows bound later read the cached
                    // programme; a result for channel id 7 replaces any earlier entry for id 7.
                    programmes[it.body.second.id] = it.body.first
                    // Rows already on screen are not rebound from the map, so the visible holder
                    // is updated directly; off-screen positions yield no holder and are skipped.
                    adapter?.let { adapter ->
                        // here direct update for presented EPGs
                        // if the list is kept "alive"
                        binding?.channelPortEpgList?.findViewHolderForAdapterPosition(
                            adapter.getPosition(
                                it.body.second
                            )
                        )?.let { holder ->
                            (holder as? ChannelFullViewHolder)?.setEpgForChannel(it.body.first)
                        }
                    }
                }

                is DataResource.Error, is DataResource.UnknownError -> {
                }

                is DataResource.Loading -> {
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the root view itself.
        binding = FragmentChannelPortModeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    // The channel and search term chosen at runtime, read back in onCreate.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("currentChannel", currentChannel)
        outState.putString("currentTerm", searchTerm)
    }

    override fun onDestroy() {

        // Cleared here rather than in onDetach, so any callback use after onDestroy does nothing.
        callback = null

        super.onDestroy()
    }


    /**
     * Order matters: the host is told first, then the adapter is reloaded with the kept selection
     * and filter, and the scroll uses the resulting activeIndex, falling back to 0.
     */
    override fun onGroupChanged(channelGroup: ChannelGroup) {

        callback?.onSelectedChannelGroup(channelGroup)

        adapter?.update(
            newChannels = channelGroup.channels,
            newSelectedChannel = currentChannel,
            newSearchString = searchTerm
        )

        binding?.channelPortEpgList?.let {
            it.scrollToSelectedItemAt(
                adapter?.activeIndex ?: 0
            )
        }

        // Programmes arrive later, one per channel, through the observer set up in onCreate.
        viewModel.getEpgFor(channelGroup.channels)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if another fragment type sits at that id.
        childFragmentManager.findFragmentById(R.id.channel_port_switch_group_fragment)?.let {
            (it as SwitchTvGroupFragment).setListener(this)
        }

        // Both lambdas forward to the host: isRepeat true plays fullscreen, otherwise the channel
        // is changed, and the second lambda passes updateChannel through.
        adapter = ChannelDetailsAdapter(
            programmes,
            { channel: Channel, position: Int, isRepeat: Boolean ->

                if (isRepeat)
                    callback?.playChannelFullscreen(channel)
                else
                    callback?.onChannelChanged(channel)

                adapter?.updatePosition(position)
                binding?.channelPortEpgList?.let { list ->
                    list.scrollToSelectedItemAt(position)
                }

                // Stored so it is reapplied on the next group change and saved with the state.
                currentChannel = channel
            },
            { channel: Channel, position: Int ->
                callback?.updateChannel(channel, position)
            }
        )

        binding?.channelPortEpgList?.let {
            it.addDecoration()
            // setHasFixedSize tells the list that item changes do not alter its own size.
            it.setHasFixedSize(true)
            it.adapter = adapter
        }
    }


    /**
     * Selects the item for the new channel
     */
    fun updateListFor(channel: Channel?) {
        // Stored even when the channel is not in the list, so a later group change can select it.
        currentChannel = channel

        // -1 covers both a missing adapter and a channel absent from the current list; nothing is
        // selected or scrolled then.
        val position = adapter?.getPosition(channel) ?: -1
        if (position == -1) return

        adapter?.updatePosition(position)
        binding?.channelPortEpgList?.scrollToSelectedItemAt(position)
    }


    fun updateFavorite(channels: List<Channel>, currentChannel: Channel?) {
        // The currentChannel parameter shadows the field, which this call leaves unchanged.
        adapter?.updateChannels(channels, currentChannel, searchTerm)
    }


    companion object {

        fun newInstance(
            currentChannel: Channel?,
            searchTerm: String? = null,
            channelGroup: ChannelGroup? = null,
        ) =
            ChannelsFragment().apply {
                // Keys match those read in onCreate; a null channel or term is stored as an
                // explicit null.
                arguments = Bundle().apply {
                    putParcelable("currentChannel", currentChannel)
                    putParcelable("currentGroup", channelGroup)
                    putString("currentTerm", searchTerm)
                }
            }
    }


    /**
     * Implemented by the hosting activity, checked in onAttach.
     */
    interface Callback {

        fun onChannelChanged(channel: Channel?)

        fun onSelectedChannelGroup(channelGroup: ChannelGroup)

        fun playChannelFullscreen(channel: Channel?)

        fun updateChannel(channel: Channel?, position: Int)
    }
}
