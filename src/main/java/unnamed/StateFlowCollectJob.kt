/*
 * Collects a flow into a StateFlow and hands that StateFlow out through a CompletableDeferred once
 * the first value arrives. The job and its emitter share a Ref holder. The first emit creates the
 * MutableStateFlow and completes the deferred, and later emits only overwrite its value. If
 * collection throws, the deferred is completed with that error and the error is rethrown to the
 * caller.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.jvm.internal.Ref

class StateFlowCollectJob<T>(
    val flow: Flow<T>,
    val deferred: CompletableDeferred<StateFlow<T>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The holder starts empty so the emitter can tell the first value from later ones.
            val ref = Ref.ObjectRef<MutableStateFlow<T>?>()
            flow.collect(StateFlowEmitter(ref, scope, deferred))
        } catch (t: Throwable) {
            deferred.completeExceptionally(t)
            throw t
        }
    }

    class StateFlowEmitter<T>(
        val ref: Ref.ObjectRef<MutableStateFlow<T>?>,
        val scope: CoroutineScope,
        val deferred: CompletableDeferred<StateFlow<T>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val existing = ref.element
            if (existing != null) {
                existing.value = value
            } else {
                // First value: create the state flow and hand out a read-only view of it
                val newFlow = MutableStateFlow(value)
                // The deferred is completed before the Ref is set, so waiters get a read-only view
                // of the flow that later values update.
                deferred.complete(newFlow.asStateFlow())
                ref.element = newFlow
            }
            return Unit
        }
    }
}
