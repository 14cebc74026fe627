/*
 * Gives channels a suspending lastOrNull that consumes them fully and returns the final element or
 * null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.lastOrNull

suspend fun <E : Any?> ReceiveChannel<E>.lastOrNull() = consumeAsFlow().lastOrNull()
