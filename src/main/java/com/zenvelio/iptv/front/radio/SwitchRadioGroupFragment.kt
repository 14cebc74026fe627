package com.zenvelio.iptv.front.radio

import com.zenvelio.iptv.data.models.radio.RadioGroup
import com.zenvelio.iptv.front.base.BaseFragment

/**
 * Radio counterpart of SwitchTvGroupFragment; RadioListActivity switches groups with tabs and
 * takes the changes through OnGroupChangedListener.
 */
class SwitchRadioGroupFragment : BaseFragment() {

    interface OnGroupChangedListener {
        fun onGroupChanged(group: RadioGroup?)
    }
}
