package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

// Suspends until the library's none() has checked whether the channel has no elements.
suspend fun <E> ReceiveChannel<E>.none(): Boolean {
  return consume { !iterator().hasNext() }
}
