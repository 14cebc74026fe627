/*
 * Emits the fallback value when predicate accepts cause; otherwise rethrows cause unchanged.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<T>.catchCollector(cause: Throwable, predicate: (Throwable) -> Boolean, value: T) {
    if (predicate(cause)) {
        emit(value)
    } else {
        throw cause
    }
}
