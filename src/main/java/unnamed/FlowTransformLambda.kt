package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Emits each value into the collector after passing it through the transform.
class FlowTransformLambda<T, R>(
    private val transform: suspend (T) -> R
) : suspend (FlowCollector<R>, T) -> Unit {
  /**
   * The transform may suspend; emit runs only after it returns.
   */
  override suspend fun invoke(collector: FlowCollector<R>, value: T) {
    collector.emit(transform(value))
  }
}
