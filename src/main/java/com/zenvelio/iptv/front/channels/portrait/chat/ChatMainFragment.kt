/*
 * Shows the chat entry screen for one channel: the channel arrives through newInstance or saved
 * state, the layout is inflated through view binding, and taps on the join and create buttons are
 * passed to the host. The host is reached through callback, which is set in onAttach, so this
 * fragment only works inside a context that implements ChatCallback.
 */
package com.zenvelio.iptv.front.channels.portrait.chat

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.databinding.ChatMainViewBinding
import com.zenvelio.iptv.front.base.BaseFragment

class ChatMainFragment : BaseFragment() {

    private var callback: ChatCallback? = null

    companion object {
        fun newInstance(channel: Channel?) =
            ChatMainFragment().apply {
                arguments = Bundle().apply {
                    // A null channel is still stored under the key, so onCreate finds the key and
                    // reads null rather than failing.
                    putParcelable("selectedChannel", channel)
                }
            }
    }

    /**
     * Set in onCreateView; the safe calls in onViewCreated skip wiring the buttons if it is still
     * null.
     */
    private var binding: ChatMainViewBinding? = null
    private var selectedChannel: Channel? = null

    /**
     * Fails fast at attach time, so a host without ChatCallback crashes here instead of silently
     * ignoring button taps later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChatCallback) {
            callback = context
        } else {
            throw RuntimeException("$context must implement ChatCallback!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state wins over the arguments; API 33 added the typed getParcelable
        selectedChannel = if (savedInstanceState?.containsKey("selectedChannel") == true) {
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getParcelable("selectedChannel", Channel::class.java)
            } else {
                // The safe cast yields null instead of throwing when the stored Parcelable is not
                // a Channel.
                savedInstanceState.getParcelable<Parcelable>("selectedChannel") as? Channel
            }
        } else {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("selectedChannel", Channel::class.java)
                } else {
                    args.getParcelable<Parcelable>("selectedChannel") as? Channel
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves adding the root to the container to the fragment manager, which
        // attaches the returned view itself.
        binding = ChatMainViewBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each click is forwarded to the host only while callback is set.
        binding?.chatJoin?.setOnClickListener {
            callback?.onChooseChatClick()
        }
        binding?.chatCreate?.setOnClickListener {
            callback?.onCreateChatClick()
        }
    }
}
