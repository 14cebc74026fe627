/*
 * Flow collector that drops the first dropCount values and passes every later value downstream.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class DropFirstCollector<T>(
    private val counter: Ref.IntRef,
    private val dropCount: Int,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The shared counter keeps its count between emits; with dropCount 2, values a and b are
        // dropped and c is forwarded.
        if (counter.element < dropCount) {
            counter.element++
            return
        }
        downstream.emit(value)
    }
}
