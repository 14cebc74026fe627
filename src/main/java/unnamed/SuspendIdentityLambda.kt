package unnamed

// Returns its argument unchanged.
class SuspendIdentityLambda : suspend (Any?) -> Any? {
    /**
     * Any value, null included, is returned unchanged without suspending.
     */
    override suspend fun invoke(value: Any?): Any? = value
}
