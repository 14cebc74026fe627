/*
 * A video club section whose content type is mutable and may be null.
 */
package com.zenvelio.iptv.data.models.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VodGroup(
    val vodGroupCategory: VodGroupCategory,
    var vodGroupContentType: VodGroupContentType?,
) : Parcelable
