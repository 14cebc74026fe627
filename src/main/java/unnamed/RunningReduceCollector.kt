/*
 * Collector behind a running reduce. A shared ObjectRef keeps the accumulator between emits and
 * starts as the NULL sentinel, so the first value is passed on unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

// Emits the running accumulation of values, starting with the first value itself.
internal class RunningReduceCollector<T>(
    private val previous: Ref.ObjectRef<Any?>,
    private val operation: suspend (accumulator: T, value: T) -> T,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val accumulator = previous.element
        // With a summing operation, values 1, 2 and 3 emit 1, 3 and 6.
        previous.element = if (accumulator === NULL) value else operation(accumulator as T, value)
        downstream.emit(previous.element as T)
    }
}
