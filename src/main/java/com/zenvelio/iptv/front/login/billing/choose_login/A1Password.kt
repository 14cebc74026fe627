package com.zenvelio.iptv.front.login.billing.choose_login

/** A1's password rule: at least 8 characters, with both letters and digits. */
fun isValidA1Password(password: String): Boolean =
    password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }
