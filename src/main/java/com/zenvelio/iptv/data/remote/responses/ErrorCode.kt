/*
 * Maps the server's numeric error codes to constants that Gson can read.
 */
package com.zenvelio.iptv.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * The server's error codes, sent as numbers.
 */
enum class ErrorCode(private val value: Int) {
    @SerializedName("1") INCORRECT_LOGIN(1),
    @SerializedName("2") OTHER_DEVICE_LOGOUT(2),
    @SerializedName("3") PACKAGE_EXPIRED(3),
    @SerializedName("4") PROMO_CODE_ACCEPTED(4);

    /**
     * Gives the number for comparing with plain ints.
     */
    fun toValue(): Int = value
}
