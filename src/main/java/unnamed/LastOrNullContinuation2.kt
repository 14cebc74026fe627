package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastOrNull

/**
 * Suspends until the channel closes, yielding null if nothing arrived.
 */
suspend fun <E : Any?> ReceiveChannel<E>.lastOrNull() = lastOrNull()
