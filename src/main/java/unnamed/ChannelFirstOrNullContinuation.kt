/*
 * Returns the channel's first element, or null if it closes empty; the channel is consumed.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun <E> ReceiveChannel<E>.firstOrNull(): E? =
    consumeAsFlow().firstOrNull()
