/*
 * A named group of radio rows; unlike its items, it is not Parcelable.
 */
package com.zenvelio.iptv.data.models.radio

data class RadioGroup(
    val id: Int,
    val name: String?,
    val radios: List<RadioListItem>,
)
