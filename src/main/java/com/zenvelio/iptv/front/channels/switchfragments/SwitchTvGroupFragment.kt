/*
 * Shows the current channel group's name between previous and next buttons, cycling through the TV
 * groups read from cachedData on each resume. The navigation state lives in one GroupNavigator
 * held by the companion object, so every instance of the fragment shares the list, the position
 * and the direction. The position therefore survives the fragment being recreated. Buttons and
 * switchGroup move the navigator, then call showCurrentGroup, which writes the localized,
 * upper-cased name and passes the group to the Callback registered through setListener.
 */
package com.zenvelio.iptv.front.channels.switchfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import com.zenvelio.iptv.R
import com.zenvelio.iptv.data.models.channel.ChannelGroup
import com.zenvelio.iptv.databinding.FragmentSwitchTvGroupBinding
import com.zenvelio.iptv.front.base.BaseFragment
import com.zenvelio.iptv.utils.getChannelGroupName
import java.util.Locale

class SwitchTvGroupFragment: BaseFragment() {

    enum class Direction {
        PREVIOUS,
        NEXT
    }

    /**
     * move and groupAt read and change the companion's navigator whichever instance calls them.
     * They return false or null while no group list is set.
     */
    class GroupNavigator {
        var groups: List<ChannelGroup>? = null
        var position = 0
        /**
         * Starts as NEXT; nothing in this file changes it.
         */
        var direction: Direction? = Direction.NEXT

        // Moves the position by the offset, wrapping around the group list
        fun move(offset: Int): Boolean {
            // Example with 5 groups: position 4 with offset 1 gives 5, which wraps to 0. Position
            // 0 with offset -1 gives -1, which becomes 4. Offset 7 from position 0 gives 7 % 5 =
            // 2.
            groups?.let {
                var nextPos = navigator.position + offset
                if (nextPos == navigator.groups!!.size) {
                    nextPos = 0
                } else if (nextPos > navigator.groups!!.size) {
                    nextPos %= navigator.groups!!.size
                } else if (nextPos < 0) {
                    while (nextPos < 0) {
                        nextPos += navigator.groups!!.size
                    }
                }
                navigator.position = nextPos
                return true
            }
            return false
        }

        /**
         * Resolves the same wrapped index as move but leaves the position unchanged, so callers
         * can look ahead before committing.
         */
        fun groupAt(offset: Int): ChannelGroup? {
            groups?.let {
                var nextPos = navigator.position + offset
                if (nextPos == navigator.groups!!.size) {
                    nextPos = 0
                } else if (nextPos > navigator.groups!!.size) {
                    nextPos %= navigator.groups!!.size
                } else if (nextPos < 0) {
                    while (nextPos < 0) {
                        nextPos += navigator.groups!!.size
                    }
                }
                return groups!![nextPos]
            }
            return null
        }
    }

    companion object {
        private val navigator = GroupNavigator()
    }

    interface Callback {
        fun onGroupChanged(channelGroup: ChannelGroup)
    }

    private var callback: Callback? = null
    private lateinit var binding: FragmentSwitchTvGroupBinding

    /**
     * The sign of each step depends on direction: under PREVIOUS, +1 and -1 are swapped.
     */
    fun switchGroup(isNext: Boolean) {
        // This path moves a single step without checking whether the group is protected.
        if (isNext) {
            if (navigator.direction == Direction.NEXT) {
                if (navigator.move(1)) {
                    showCurrentGroup()
                }
            }
            else if (navigator.direction == Direction.PREVIOUS) {
                if (navigator.move(-1)) {
                    showCurrentGroup()
                }
            }
        }
        else {
            // This path looks ahead one more group per pass until typeVodContent is not marked
            // protected, then moves there in one jump. Under NEXT it looks forward even though
            // isNext is false. Example: at position 2, with groups 3 and 4 protected and group 5
            // open, diff ends at 3 and the position becomes 5.
            if (navigator.direction == Direction.NEXT) {
                var diff = 0
                var current : ChannelGroup? = null
                while (current == null || current.typeVodContent?.isProtected == true) {
                    diff += 1
                    current = navigator.groupAt(diff)
                }
                if (navigator.move(diff)) {
                    showCurrentGroup()
                }
            } else if (navigator.direction == Direction.PREVIOUS) {
                var diff = 0
                var current : ChannelGroup? = null
                while (current == null || current.typeVodContent?.isProtected == true) {
                    diff -= 1
                    current = navigator.groupAt(diff)
                }
                if (navigator.move(diff)) {
                    showCurrentGroup()
                }
            }
        }
    }

    private fun showCurrentGroup() {
        if (navigator.groups.isNullOrEmpty()) return
        // Guards against a shared position left over from a longer list; in that case nothing is
        // shown and no callback fires.
        if (navigator.position < navigator.groups!!.size) {
            val name = navigator.groups!![navigator.position].name
            binding.switchGroupName.text =
                (context?.let { getChannelGroupName(it, name) } ?: "").let {
                    // For locales with region AL, the four known group names, in English or their
                    // other-language spelling, are replaced by string resources. Elsewhere only
                    // the favourites name is replaced. Any other name passes through unchanged.
                    if (ConfigurationCompat.getLocales(resources.configuration).get(0)?.country == "AL") {
                        when (it) {
                            "Favorite channels" -> getString(R.string.label_favorite_channels)
                            "Omiljeni kanali" -> getString(R.string.label_favorite_channels)
                            "Foreign channels" -> getString(R.string.foreign_channels)
                            "Strani kanali" -> getString(R.string.foreign_channels)
                            "Domestic channels" -> getString(R.string.domestic_channels)
                            "Domaći kanali" -> getString(R.string.domestic_channels)
                            "Adult channels" -> getString(R.string.adult_channels)
                            "Kanali za odrasle" -> getString(R.string.adult_channels)
                            else -> it
                        }
                    } else {
                        when (it) {
                            "Favorite channels" -> getString(R.string.label_favorite_channels)
                            "Omiljeni kanali" -> getString(R.string.label_favorite_channels)
                            else -> it
                        }
                    }
                }.uppercase(Locale.getDefault())
            // Fires on every display, including the one from onResume, not only after user
            // navigation.
            callback?.onGroupChanged(navigator.groups!![navigator.position])
        }
    }

    /**
     * The shared navigator's position, the same for every instance.
     */
    val position: Int get() { return navigator.position

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSwitchTvGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        callback = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list but keeps the position, so the earlier index is applied to
        // the new list.
        navigator.groups = cachedData.tvGroups
        showCurrentGroup()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under NEXT, prev steps -1 and next steps +1. Under PREVIOUS the signs swap, as on
        // switchGroup's next path.
        binding.switchGroupPrev.setOnClickListener {
            if (navigator.direction == Direction.NEXT) {
                if (navigator.move(-1)) {
                    showCurrentGroup()
                }
            } else if (navigator.direction == Direction.PREVIOUS) {
                if (navigator.move(1)) {
                    showCurrentGroup()
                }
            }
        }
        binding.switchGroupNext.setOnClickListener {
            if (navigator.direction == Direction.NEXT) {
                if (navigator.move(1)) {
                    showCurrentGroup()
                }
            } else if (navigator.direction == Direction.PREVIOUS) {
                if (navigator.move(-1)) {
                    showCurrentGroup()
                }
            }
        }
    }

    fun setListener(listener: Callback) {
        this.callback = listener
    }
}
