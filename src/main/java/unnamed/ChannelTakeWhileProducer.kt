/*
 * Sends channel elements into the producer in order until the predicate first returns false.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun <E> ProducerScope<E>.channelTakeWhileProducer(
    channel: ReceiveChannel<E>,
    predicate: suspend (E) -> Boolean
) {

    val iterator = channel.iterator()
    while(iterator.hasNext()) {
        val nextElement = iterator.next()
        // The failing element has already been received, so it is dropped rather than sent.
        if (predicate(nextElement).not()) {
            break
        }
        send(nextElement)
    }

}
