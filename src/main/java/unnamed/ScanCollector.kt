package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Folds each value into the accumulator and emits the new accumulated value.
class ScanCollector<T>(
    val accumulator: Ref.ObjectRef<Any?>,
    val operation: suspend (Any?, T) -> Any?,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) =
        run {
            // The accumulator is updated before emitting. Adding 1, 2, 3 to 0 emits 1, 3, 6.
            accumulator.element = operation(accumulator.element, value)
            downstream.emit(accumulator.element)
        }
}
