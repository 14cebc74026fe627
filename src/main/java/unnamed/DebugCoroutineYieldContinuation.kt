package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.debug.internal.DebugCoroutineInfoImpl

// Yields the frames starting at the given frame through the coroutine info.
suspend fun SequenceScope<StackTraceElement>.yieldFrames(info: DebugCoroutineInfoImpl, frame: CoroutineStackFrame?) {
  with(info) { yieldFrames(frame) }
}
