/*
 * Forwards each emitted value to the wrapped collector, clearing the shared flag before every
 * emission.
 */
package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class ResetFlagCollector<T>(
    private val flag: Ref.BooleanRef,
    private val collector: FlowCollector<in T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        flag.element = false
        collector.emit(value)
    }
}
