/*
 * Holds EMPTY, the empty-string constant that Utils returns for a missing date.
 */
package com.zenvelio.iptv.shared.utils

object Text {
    const val EMPTY = ""
}
