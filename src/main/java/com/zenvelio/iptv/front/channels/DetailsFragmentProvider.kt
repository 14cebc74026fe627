/*
 * Every getter passes a new fragment instance through remember, so activeFragment always holds the
 * most recent one handed out. The two flags, updateLists and updateFavorite all act on that
 * fragment alone and do nothing when it is of another type. As a lifecycle observer it drops that
 * reference when its owner is destroyed.
 */
package com.zenvelio.iptv.front.channels

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvelio.iptv.data.Prefs
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.models.channel.ChannelEpgProgramme
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.front.channels.portrait.ChannelsFragment
import com.zenvelio.iptv.front.channels.portrait.EpgFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatCreateFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatJoinFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatMainFragment
import com.zenvelio.iptv.front.channels.portrait.chat.ChatPortraitListFragment

/**
 * Builds the fragments ChannelDetailsActivity shows under its player and remembers the last one
 * handed out, which is the one on screen.
 */
class DetailsFragmentProvider : DefaultLifecycleObserver {

    /**
     * Set only by remember, so it follows the latest getter call rather than what a
     * FragmentManager holds.
     */
    private var activeFragment: Fragment? = null

    /**
     * False for the chat fragments and before any getter has run.
     */
    val isEpgActive: Boolean
        get() = activeFragment is EpgFragment

    val isChannelsActive: Boolean
        get() = activeFragment is ChannelsFragment

    /** The EPG only when EPG mode is on and the channel has one; the channel list otherwise. */
    fun getFragment(prefs: Prefs, channel: Channel?): Fragment =
        if (prefs.isEpgMode && channel?.epgProvided == true) getEpgFragment(channel)
        else getChannelsFragment(channel)

    /**
     * Each call builds a new EpgFragment and replaces activeFragment, even if an EpgFragment was
     * already active.
     */
    fun getEpgFragment(channel: Channel?): Fragment = remember(EpgFragment.newInstance(channel))

    fun getChannelsFragment(channel: Channel?): Fragment =
        remember(ChannelsFragment.newInstance(channel))

    fun getChatMainFragment(channel: Channel?): Fragment =
        remember(ChatMainFragment.newInstance(channel))

    fun getChatJoinFragment(channel: Channel?): Fragment =
        remember(ChatJoinFragment.newInstance(channel))

    fun getChatCreateFragment(channel: Channel?): Fragment =
        remember(ChatCreateFragment.newInstance(channel))

    fun getChatListFragment(channel: Channel?): Fragment =
        remember(ChatPortraitListFragment.newInstance(channel))

    /** Moves the selection of whichever list is showing to the channel and programme. */
    fun updateLists(channel: Channel?, programme: ChannelEpgProgramme?) {
        (activeFragment as? EpgFragment)?.updatePosition(channel, programme)
        (activeFragment as? ChannelsFragment)?.updateListFor(channel)
    }

    /**
     * Acts only while the channel list is active; a null group or null channels passes an empty
     * list.
     */
    fun updateFavorite(group: ChannelGroup?, channel: Channel?) {
        (activeFragment as? ChannelsFragment)?.updateFavorite(group?.channels ?: listOf(), channel)
    }

    /**
     * Returns its argument so that each getter can stay a single expression.
     */
    private fun remember(fragment: Fragment): Fragment {
        activeFragment = fragment
        return fragment
    }

    /**
     * Clearing the reference stops the provider from keeping the last fragment alive after its
     * owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        activeFragment = null
        super.onDestroy(owner)
    }
}
