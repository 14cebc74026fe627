/*
 * Returns the flow's only value; it throws if the flow emits none or more than one.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single as flowSingle

internal suspend fun <T> Flow<T>.single(): T =
    flowSingle()
