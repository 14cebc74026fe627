/*
 * Holds the channel for joining a chat and gives it back to the host when the cancel button is
 * pressed. The channel is read in onCreate from the saved state if that state has the
 * "selectedChannel" key, otherwise from the arguments. The host must implement ChatCallback, as
 * onAttach checks.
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
import com.zenvelio.iptv.databinding.ChatJoinViewBinding
import com.zenvelio.iptv.front.base.BaseFragment

class ChatJoinFragment: BaseFragment() {
	companion object {
		fun newInstance(selectedChannel: Channel?): ChatJoinFragment {
			return ChatJoinFragment().apply {
				arguments = Bundle().apply {
					// Stored under the same key that onCreate reads.
					putParcelable("selectedChannel", selectedChannel)
				}
			}
		}
	}

	/**
	 * Set only in onCreate and used only by the cancel button.
	 */
	private var channel: Channel? = null
	private var binding: ChatJoinViewBinding? = null
	private var callback: ChatCallback? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if (context is ChatCallback) {
			callback = context
		}
		else {
			throw RuntimeException("$context must implement ChatCallback!")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Nothing in this class writes "selectedChannel" to the saved state, so the arguments are
		// used unless that key appears from elsewhere.
		channel = if (savedInstanceState?.containsKey("selectedChannel") == true) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				savedInstanceState.getParcelable("selectedChannel", Channel::class.java)
			} else {
				savedInstanceState.getParcelable<Parcelable>("selectedChannel") as? Channel
			}
		} else {
			arguments?.run {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					getParcelable("selectedChannel", Channel::class.java)
				} else {
					getParcelable<Parcelable>("selectedChannel") as? Channel
				}
			}
		}
	}
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = ChatJoinViewBinding.inflate(inflater, container, false)
		return binding?.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// go to chat
		binding?.chatJoinCancel?.setOnClickListener {
			// The channel read in onCreate, possibly null, is passed unchanged to the host.
			callback?.openChatFragment(channel)
		}
		// start the chat
		binding?.chatJoinJoin?.setOnClickListener {
			// todo: join it up / log in
		}

	}
}
