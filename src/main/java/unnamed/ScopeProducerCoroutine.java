package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.intrinsics.CancellableKt;

import org.jetbrains.annotations.NotNull;

public final class ScopeProducerCoroutine<T> extends ProducerCoroutineBase<T> {
    @NotNull
    public final Continuation<Unit> continuation;

    public ScopeProducerCoroutine(@NotNull CoroutineContext context,
            @NotNull Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        super(context, false);
        // Uses this as both receiver and completion. The coroutine is created unstarted and
        // without interception.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    public final void onStart() {
        // Runs only when the coroutine starts. A cancellable start honours a cancellation that
        // arrives first.
        CancellableKt.startCoroutineCancellable(this.continuation, this);
    }
}
