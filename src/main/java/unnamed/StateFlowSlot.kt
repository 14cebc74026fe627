package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.a
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.EMPTY_RESUMES
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A slot is free when _state is null. While allocated it holds either the marker a or a waiting
 * continuation.
 */
public class StateFlowSlot : AbstractSharedFlowSlot<SlotRequest>() {
    public override fun allocateLocked(request: SlotRequest): Boolean {
        // Allocation succeeds only on a free slot, so a slot is never shared by two requests.
        if (_state != null) return false // not free
        _state = a
        return true // allocated
    }

    public override fun freeLocked(request: SlotRequest): Array<Continuation<Unit>?> {
        _state = null // free now
        return EMPTY_RESUMES // nothing more to do
    }
    @JvmField
    @Volatile
    var _state: Any? = null
    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowSlot::class.java, Any::class.java, "_state"
        )
    }
    public suspend fun awaitFree() {
        val symbol = a
        return suspendCancellableCoroutine sc@ { impl ->
            while (true) {
                // The CAS succeeds only while the slot still holds the marker. On a failed CAS the
                // loop retries while the marker is still there.
                if (stateUpdater.compareAndSet(this, symbol, impl)) return@sc // the continuation now waits in the slot
                if (_state != symbol) break // state changed, no need to wait
            }
            // resume right away
            impl.resume(Unit)
        }
    }
}
