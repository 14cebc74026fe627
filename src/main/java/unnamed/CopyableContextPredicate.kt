/*
 * Fold step for CoroutineContext.fold: starting from false, it yields true once any element is a
 * CopyableThreadContextElement.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CopyableThreadContextElement

object CopyableContextPredicate :
    (Boolean, CoroutineContext.Element) -> Boolean {
    override fun invoke(acc: Boolean, element: CoroutineContext.Element): Boolean =
        acc || element is CopyableThreadContextElement<*>
}
