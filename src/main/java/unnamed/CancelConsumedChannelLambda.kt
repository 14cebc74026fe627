/*
 * Wraps one channel as a (Throwable?) -> Unit handler that forwards the received cause to
 * cancelConsumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

class CancelConsumedChannelLambda(
    private val channel: ReceiveChannel<*>
) : (Throwable?) -> Unit {
  override operator fun invoke(it: Throwable?) = channel.cancelConsumed(it)
}
