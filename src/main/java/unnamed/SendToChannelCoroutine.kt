package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/*
 * Coroutine block that sends an element to a channel.
 */

fun <E : Any?> sendToChannel(channel: SendChannel<E>, element: E): suspend CoroutineScope.() -> Unit = {
    channel.send(element)
}
