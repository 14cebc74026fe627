/*
 * Forwards a channel's elements into the producer after discarding the first number of them.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun <E> ProducerScope<E>.channelDropProducer(channel: ReceiveChannel<E>, number: Int) {
    var counter = number

    suspend fun issueElements() {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            send(iterator.next())
        }
    }

    require(counter >= 0) { "Requested element count $counter is less than zero." }
    // Skip the first elements, up to the requested count
    if (number > 0) {
        // Without this guard, a count of zero would decrement to -1, never reach the break, and
        // swallow every element.
        val iterator = channel.iterator()
        // With number 2 and elements a, b, c, the loop consumes a and b, and only c is sent.
        while(iterator.hasNext()) {
            iterator.next()
            --counter
            if (counter == 0) break
        }
    }

    issueElements()
}
