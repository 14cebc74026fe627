package unnamed

import kotlinx.coroutines.debug.internal.DebugProbesImpl

class DebugProbesCleanerLambda : Function0<Unit> {

    override fun invoke() {
        // Runs the cleaning loop on the calling thread until that thread is interrupted.
        DebugProbesImpl.runWeakRefQueueCleaningLoopUntilInterrupted()
    }

    companion object {
        /**
         * One shared instance is enough, since the lambda holds no state.
         */
        val INSTANCE = DebugProbesCleanerLambda()
    }
}
