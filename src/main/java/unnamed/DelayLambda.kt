/*
 * Flow collector block that only suspends for delayMillis and emits nothing.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class DelayLambda(val delayMillis: Long) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        delay(delayMillis)
    }
}
