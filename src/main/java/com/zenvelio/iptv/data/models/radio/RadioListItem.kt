package com.zenvelio.iptv.data.models.radio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the radio list.
 */
@Parcelize
data class RadioListItem(val radio: Radio) : Parcelable
