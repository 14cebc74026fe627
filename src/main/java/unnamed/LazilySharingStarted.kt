/*
 * Starting policy that emits START once, when a subscriber first appears, and never emits STOP, so
 * sharing keeps running after all subscribers leave.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LazilySharingStarted : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        var started = false
        subscriptionCount.collect { count ->
            if (count > 0 && !started) {
                // Guards against a repeat START when the count later falls and rises again.
                started = true
                emit(SharingCommand.START)
            }
        }
    }
    override fun toString() = "SharingStarted.Lazily"
}
