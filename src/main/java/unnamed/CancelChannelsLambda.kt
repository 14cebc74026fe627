/*
 * Builds a (Throwable?) -> Unit handler that cancels each channel in array order with the given
 * cause, through cancelConsumed, which the file's suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

// Cancels every channel; failures are collected and rethrown as one exception.
class CancelChannelsLambda(
    private val channels: Array<out ReceiveChannel<*>>
) : (Throwable?) -> Unit {
  override operator fun invoke(origin: Throwable?) {
    var exception: Throwable? = null
    for (channel in channels) {
      try {
        channel.cancelConsumed(origin)
      } catch (e: Throwable) {
        // The first failure becomes the thrown exception and later ones attach to it as
        // suppressed.
        if (exception == null) exception = e else exception.addSuppressed(e)
      }
    }
    if (exception != null) throw exception
  }
}
