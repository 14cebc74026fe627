/*
 * Returns the element unchanged, or throws IllegalArgumentException naming the channel when the
 * element is null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T : Any> requireNonNullElement(
    element: T?,
    channel: ReceiveChannel<T>
): T = element ?: throw IllegalArgumentException("null element found in $channel.")
