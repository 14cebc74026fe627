package com.zenvelio.iptv.shared.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The EPG's time formats. Times are shown in CET, the zone the schedule is made in.
 */
object Time {
    private val cet: TimeZone = TimeZone.getTimeZone("CET")

    /** e.g. "20:15" */
    val sdfTime = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = cet }

    /** e.g. "Mon, 05.02." */
    val sdfDate = SimpleDateFormat("EEE, dd.MM.", Locale.getDefault()).apply { timeZone = cet }

    /** A new calendar at the current time in CET on each read. */
    val calendarTimeZone: Calendar
        get() = Calendar.getInstance(cet)
}
