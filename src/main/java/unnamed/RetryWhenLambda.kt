/*
 * Suspending retry predicate: each invoke builds a fresh instance holding the cause and attempt,
 * then runs a two-state machine that refuses once attempt reaches durationMillis and otherwise
 * defers to predicate, which may suspend and later resume this instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("UNCHECKED_CAST")
class RetryWhenLambda(
    val durationMillis: Long,
    val predicate: (Throwable, Continuation<Boolean>) -> Any?,
    continuation: Continuation<RetryWhenLambda?>?,
) : SuspendLambda(4, continuation as Continuation<Any?>?),
    Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * 0 before the predicate call, 1 while waiting for its resumed result.
     */
    var state = 0
    var cause: Throwable? = null
    var attempt = 0L
    override fun invoke(
        collector: Any?,
        e: Any?,
        attempt: Any?,
        continuation: Any?,
    ): Any? = RetryWhenLambda(durationMillis, predicate, continuation as Continuation<RetryWhenLambda?>?).run {
        cause = e as Throwable
        this.attempt = (attempt as Number).toLong()
        invokeSuspend(Result.success(Unit))
    }
    override fun invokeSuspend(resumeResult: Result<Any?>): Any? = COROUTINE_SUSPENDED.let {
        when (state) {
            0 -> {
                val cause = cause
                // Refuses without calling predicate: with durationMillis 3, attempts 0 to 2 ask
                // predicate and attempt 3 returns false.
                if (attempt >= durationMillis) return@let false
                state = 1
                val result = predicate(cause!!, this)
                // Predicate suspended; the later resume re-enters at state 1 and returns the
                // resumed Boolean or rethrows its failure.
                if (result === it) return@let it
                result
            }
            1 -> resumeResult.getOrThrow()
            else -> error("call to 'resume' before 'invoke' with coroutine")
        } as Boolean
    }
}
