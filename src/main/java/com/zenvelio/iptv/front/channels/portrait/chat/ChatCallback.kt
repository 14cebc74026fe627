package com.zenvelio.iptv.front.channels.portrait.chat

import com.zenvelio.iptv.data.models.channel.Channel

/** Implemented by the screens that host the chat fragments; the fragments ask them to switch. */
interface ChatCallback {
    fun openChatMain(channel: Channel?)

    fun openChatJoin(channel: Channel?)

    fun openChatCreate(channel: Channel?)

    fun openChatList(channel: Channel?)

    /** The main chat page's "join" button. */
    fun onChooseChatClick() = openChatJoin(null)

    /** The main chat page's "create" button. */
    fun onCreateChatClick() = openChatCreate(null)

    /** Joining or creating a chat for [channel] leads to its chat list. */
    fun openChatFragment(channel: Channel?) = openChatList(channel)
}
