/*
 * Completion listener for Play services Tasks. Kind 0 handles a push registration token: on
 * failure it logs a warning and stops. On success it gives the token to the token manager, if one
 * was passed, and logs it. Any other kind relays the task's outcome to a CompletableDeferred.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvelio.iptv.push.PushServiceTokenManager
import kotlinx.coroutines.CompletableDeferred
import timber.log.Timber

class TaskCompleteListener<T>(private val target: Any?, private val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                // The nullable cast lets a null target through; the token is then only logged.
                val tokenManager = target as PushServiceTokenManager?
                if (!task.isSuccessful) {
                    Timber.w("Fetching FCM registration token failed${task.exception}")
                    return
                }
                val result = task.result as String?
                if (tokenManager != null) tokenManager.handleNewToken(
                    result!!
                )
                Timber.e(result)
            }
            else -> {
                val deferred = target as CompletableDeferred<Any?>



                // The exception is checked before isCanceled, so a failed task completes
                // exceptionally. Cancellation without an exception cancels the deferred.
                when (val e = task.exception) {
                    null -> if (task.isCanceled) deferred.cancel() else deferred.complete(task.result)

                    else -> deferred.completeExceptionally(e)
                }
            }
        }
    }
}
