/*
 * A suspending predicate that returns true for every throwable it receives.
 */
package unnamed

class ConstantTrueLambda : suspend (Throwable) -> Boolean {

    override suspend operator fun invoke(e: Throwable): Boolean {
        return true
    }
}
