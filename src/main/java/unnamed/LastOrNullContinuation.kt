/*
 * Suspends until the flow completes, then returns its last value, or null if empty.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.lastOrNull

suspend fun <T> LastOrNullContinuation(flow: Flow<T>): T? = flow.lastOrNull()
