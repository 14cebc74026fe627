package unnamed

import com.zenvelio.iptv.data.models.channel.Channel
import com.zenvelio.iptv.data.repository.ChannelRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class EpgDataContinuation(
    val repository: ChannelRepositoryImpl,
    continuation: Continuation<EpgDataContinuation?>,
) : ContinuationImpl(continuation as Continuation<Any?>) {
    var result: Any? = null
    var state = 0
    var cachedRepository: ChannelRepositoryImpl? = null
    var channel: Channel? = null
    var useCache = false
    /**
     * The fields keep what getEpgDataViaNetwork saved before suspending. Setting the sign bit of
     * state marks the next call as a resume, not a fresh start.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? =
        let {
            this.result = result
            state = state or Int.MIN_VALUE
            repository.getEpgDataViaNetwork(false, null, false, this)
        }
}
