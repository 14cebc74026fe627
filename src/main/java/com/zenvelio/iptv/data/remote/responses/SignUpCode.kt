package com.zenvelio.iptv.data.remote.responses

/**
 * The outcome of a sign-up step.
 */
enum class SignUpCode {
    OTP_SENT,
    SMS_GATEWAY_ERROR,
    ALREADY_REGISTERED,
    REGISTRATION_SUCCESS,
    UNKNOWN_ERROR,
    INVALID_SMS_CODE,
    PACKAGE_NOT_FOUND,
}
