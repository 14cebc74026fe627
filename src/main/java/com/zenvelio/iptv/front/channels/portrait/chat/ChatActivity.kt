package com.zenvelio.iptv.front.channels.portrait.chat

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.front.base.AppBaseActivity

/** The chat pages on a screen of their own, starting on the main chat page. */
class ChatActivity : AppBaseActivity(), ChatCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        // After a recreation the fragment manager restores the page that was shown.
        if (savedInstanceState == null) openChatMain(null)
    }

    override fun openChatMain(channel: Channel?) = show(ChatMainFragment.newInstance(channel))

    override fun openChatJoin(channel: Channel?) = show(ChatJoinFragment.newInstance(channel))

    override fun openChatCreate(channel: Channel?) = show(ChatCreateFragment.newInstance(channel))

    override fun openChatList(channel: Channel?) = show(ChatPortraitListFragment.newInstance(channel))

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
