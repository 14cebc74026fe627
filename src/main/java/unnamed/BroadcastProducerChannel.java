package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BroadcastChannel;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.intrinsics.CancellableKt;

import org.jetbrains.annotations.NotNull;

/**
 * The block's coroutine is created in the constructor but first runs from onStart.
 */
public final class BroadcastProducerChannel<E> extends BroadcastChannelFlow<E> {
    @NotNull
    public final Continuation<Unit> continuation;

    public BroadcastProducerChannel(@NotNull CoroutineContext context, @NotNull BroadcastChannel<E> channel,
            @NotNull Function2<? super ProducerScope<? super E>, ? super Continuation<? super Unit>, ? extends Object> block) {
        super(context, channel, false);
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    @Override
    @NotNull
    public final ReceiveChannel<E> openSubscription() {
        // The subscription is opened before start, so the first elements the block sends already
        // reach this subscriber.
        ReceiveChannel<E> channel = this.broadcastChannel.openSubscription();
        this.start();
        return channel;
    }

    @Override
    public final void onStart() {
        // A cancellable start means a cancellation that comes first stops the block before it
        // runs.
        CancellableKt.startCoroutineCancellable(this.continuation, this);
    }
}
