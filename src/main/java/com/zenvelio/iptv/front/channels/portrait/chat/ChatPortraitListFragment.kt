/*
 * Keeps the channel passed through newInstance or restored from saved state, and inflates the
 * portrait chat layout. Like ChatMainFragment, it requires the attaching context to implement
 * ChatCallback and throws otherwise.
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
import com.zenvelio.iptv.databinding.ChatPortraitViewBinding
import com.zenvelio.iptv.front.base.BaseFragment

class ChatPortraitListFragment : BaseFragment() {

    private var callback: ChatCallback? = null

    companion object {
        fun newInstance(channel: Channel?) =
            ChatPortraitListFragment().apply {
                arguments = Bundle().apply {
                    // A null channel is stored as a null value under the key, so the lookup in
                    // onCreate returns null.
                    putParcelable("selectedChannel", channel)
                }
            }
    }

    private var selectedChannel: Channel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ChatCallback) {
            callback = context
        } else {
            // Throwing here makes a host that lacks ChatCallback fail as soon as the fragment
            // attaches.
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
                savedInstanceState.getParcelable<Parcelable>("selectedChannel") as? Channel
            }
        } else {
            arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= 33) {
                    args.getParcelable("selectedChannel", Channel::class.java)
                } else {
                    // The safe cast turns a stored Parcelable of another type into null rather
                    // than throwing.
                    args.getParcelable<Parcelable>("selectedChannel") as? Channel
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is only a local variable, so no later method in this fragment can reach its
        // views.
        val binding = ChatPortraitViewBinding.inflate(inflater, container, false)

        return binding.root
    }

}
