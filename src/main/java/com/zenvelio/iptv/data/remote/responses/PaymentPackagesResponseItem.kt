package com.zenvelio.iptv.data.remote.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A package the user can buy; duration is in days.
 */
@Parcelize
data class PaymentPackagesResponseItem(
    val id: Int,
    val name: String?,
    val price: String?,
    val duration: Int?,
    val oneTimePackage: Boolean?,
    val subscription: Boolean?,
) : Parcelable
