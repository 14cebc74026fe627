/*
 * Wraps an upstream flow so each value is checked against the collecting coroutine's cancellation
 * before it reaches the downstream collector; as a CancellableFlow it is already marked
 * cancellable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveFlowWrapper<T>(val upstream: Flow<T>) : CancellableFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(ActiveFlowCollector(collector))

    // Checks for cancellation before passing each value on.
    class ActiveFlowCollector<T>(val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws CancellationException if the job is cancelled, so collection stops even when
            // upstream emits without suspending.
            currentCoroutineContext().ensureActive()
            downstream.emit(value)
        }
    }
}
