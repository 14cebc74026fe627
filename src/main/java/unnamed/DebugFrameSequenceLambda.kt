package unnamed

import kotlin.sequences.SequenceScope
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl
import kotlinx.coroutines.debug.internal.StackTraceFrame

/**
 * Starts from the caller of the given frame, so the frame itself is not yielded here.
 */
suspend fun SequenceScope<StackTraceElement>.frameSequence(info: DebugCoroutineInfoImpl, frame: StackTraceFrame) {
  with(info) { yieldFrames(frame.callerFrame) }
}
