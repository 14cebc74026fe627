@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * Decorator of the original collector that preserves context element in `emit` from instances of [ThreadContextElement] elements in the
 * collector's [context].
 */
class ContextPreservingCollector<T>(
    collector: FlowCollector<T>,
    val context: CoroutineContext
): FlowCollector<T> {

    /**
     * Computed once from the collector's context so that each emit can install its thread context
     * elements without rebuilding them.
     */
    val contextState: Any = threadContextElements(context)

    // Created once and reused for every emitted value
    val emitter: suspend (T) -> Unit = { collector.emit(it) }

    /**
     * Runs the wrapped collector in the collector's context without dispatching, so thread-local
     * state from ThreadContextElement values matches that context during each emit.
     */
    override suspend fun emit(value: T) {
        withContextUndispatched(
            context,
            value,
            contextState,
            emitter
        )
    }
}
