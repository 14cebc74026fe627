package com.zenvelio.iptv.front.channels.portrait.chat

import com.zenvelio.iptv.data.models.channel.Channel

/**
 * Implemented by the activity hosting the chat fragments; each call swaps in another chat screen.
 */
interface ChatCallback {
    fun openChatMain(channel: Channel?)
    fun openChatJoin(channel: Channel?)
    fun openChatCreate(channel: Channel?)
    fun openChatList(channel: Channel?)

    // The chat fragments' buttons: cancel goes back to the chat start, join and create open their
    // screens without a channel picked yet.
    fun openChatFragment(channel: Channel?) = openChatMain(channel)
    fun onChooseChatClick() = openChatJoin(null)
    fun onCreateChatClick() = openChatCreate(null)
}
