package com.zenvelio.iptv.shared.utils

import java.util.Date

object Utils {
    /** "HH:mm" in CET; empty for no date. */
    fun dateAsHmString(date: Date?): String = date?.let { Time.sdfTime.format(it) } ?: Text.EMPTY

    /** The colour darkened to 80%, alpha kept, for a status bar over it. */
    fun makeStatusBarColor(color: Int): Int {
        fun dark(shift: Int) = ((color shr shift and 0xFF) * 0.8f).toInt() shl shift
        return (color and 0xFF000000.toInt()) or dark(16) or dark(8) or dark(0)
    }
}
