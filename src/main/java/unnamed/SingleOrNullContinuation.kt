/*
 * Drains the channel and returns its only element, or null if it sent none or more than one.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.singleOrNull

class SingleOrNullContinuation<E>(val channel: ReceiveChannel<E>) :
    suspend () -> E? {
    override suspend fun invoke(): E? {
        return channel.consumeAsFlow().singleOrNull()
    }
}
