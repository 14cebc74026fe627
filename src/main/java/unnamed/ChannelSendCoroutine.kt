/*
 * Suspend lambda that sends one element to a channel and reports the outcome as a ChannelResult
 * instead of throwing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

@OptIn(InternalCoroutinesApi::class)
class ChannelSendCoroutine(val channel: SendChannel<Any?>, val element: Any?) : suspend (CoroutineScope) -> ChannelResult<Unit> {

    override suspend operator fun invoke(scope: CoroutineScope): ChannelResult<Unit> {
        val result = runCatching<Unit> {

            channel.send(element)

        }
        // Any exception from send, such as one from a closed channel, becomes a closed result
        // carrying that cause.
        return if (result.isSuccess) ChannelResult.success(Unit) else ChannelResult.closed(result.exceptionOrNull())
    }
}
