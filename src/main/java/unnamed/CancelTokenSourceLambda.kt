/*
 * Adapts a CancellationTokenSource to a handler that cancels it and ignores the received cause.
 */
package unnamed

import com.google.android.gms.tasks.CancellationTokenSource

class CancelTokenSourceLambda(
    private val source: CancellationTokenSource
) : (Throwable?) -> Unit {
  override operator fun invoke(it: Throwable?) = source.cancel()
}
