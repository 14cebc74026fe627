package com.zenvelio.iptv.data.models.radio

/**
 * One row of the radio list.
 */
data class RadioListItem(val radio: Radio)
