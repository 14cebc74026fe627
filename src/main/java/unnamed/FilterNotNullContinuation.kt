package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.toList

/**
 * Adds all elements of the channel that are not `null` to [destination] and returns it.
 */
public suspend fun <E : Any, C : MutableCollection<in E>> FilterNotNullContinuation(
    channel: ReceiveChannel<E?>,
    destination: C
): C = channel.toList().filterNotNullTo(destination)
