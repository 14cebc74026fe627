package com.zenvelio.iptv.shared.utils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/** Now, in CET, the zone the schedule and the archive are kept in. */
fun cetNowTime(): DateTime = DateTime.now(DateTimeZone.forID("CET"))
