/*
 * A radio station; favorite is false unless given.
 */
package com.zenvelio.iptv.data.models.radio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Radio(
    val name: String?,
    val radioUrl: String?,
    val favorite: Boolean = false,
) : Parcelable
