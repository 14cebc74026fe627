/*
 * Scope coroutine that runs in the caller's context and cancels itself when run is invoked, which
 * lets it be scheduled as a timeout task. On run it cancels with a TimeoutCancellationException
 * built from its timeout, the context's Delay and itself. The timeout also appears in its debug
 * name.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.jetbrains.annotations.NotNull;

public final class TimeoutCoroutine<U, T extends U> extends ScopeCoroutine<T> implements Runnable {
    @JvmField
    public final long timeoutMillis;

    public TimeoutCoroutine(long timeoutMillis, @NotNull Continuation<? super U> continuation) {
        // Takes the context from the continuation, so the coroutine shares the caller's context
        // and resumes that continuation.
        super(continuation.getContext(), continuation);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    @NotNull
    public final String nameString$kotlinx_coroutines_core() {
        // For example, a timeout of 500 appends (timeMillis=500) to the base name.
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeoutMillis + ")";
    }

    @Override
    public final void run() {
        this.cancelCoroutine(TimeoutKt.TimeoutCancellationException(this.timeoutMillis, DelayKt.getDelay(this.getContext()), this));
    }
}
