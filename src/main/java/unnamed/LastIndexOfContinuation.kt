package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.lastIndexOf

@Suppress("ktlint:standard:class-naming", "UNCHECKED_CAST")
class LastIndexOfContinuation<E>(continuation: Continuation<LastIndexOfContinuation<E>?>) : ContinuationImpl(continuation as Continuation<Any?>) {
    var result: Any? = null
    var state = 0
    var value: Any? = null
    var lastIndexRef: Ref.IntRef? = null
    var countRef: Ref.IntRef? = null
    var channel: ReceiveChannel<E>? = null
    var iterator: ChannelIterator<E>? = null
    /**
     * Resumes lastIndexOf. The refs keep the last match and the running index, and the iterator
     * keeps the channel position across suspensions.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? =
        let {
            this.result = result
            state = state or Int.MIN_VALUE
            lastIndexOf(null, null, this)
        }
}
