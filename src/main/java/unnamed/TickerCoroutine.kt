/*
 * Sends Unit once after initialDelay, then again after every period milliseconds, until the
 * producer scope is cancelled.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

suspend fun ProducerScope<Unit>.TickerCoroutine(initialDelay: Long, period: Long) {
    delay(initialDelay)
    while (true) {
        channel.send(Unit)
        delay(period)
    }
}
