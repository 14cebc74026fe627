package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.singleOrNull

class SingleOrNullContinuation<E>(val channel: ReceiveChannel<E>) :
    suspend () -> E? {
    override suspend fun invoke(): E? {
        // Consumes the channel; yields null when it holds no element or more than one.
        return channel.singleOrNull()
    }
}
