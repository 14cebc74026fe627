package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.firstOrNull as channelFirstOrNull

/**
 * Returns null when the channel closes without any element.
 */
internal suspend fun <E> ReceiveChannel<E>.firstOrNull(): E? =
    channelFirstOrNull()
