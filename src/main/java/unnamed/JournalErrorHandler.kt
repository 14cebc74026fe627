package unnamed

import java.io.IOException
import okhttp3.internal.assertionsEnabled
import okhttp3.internal.cache.DiskLruCache

class JournalErrorHandler(
    val cache: DiskLruCache
) : (IOException) -> Unit {

    override fun invoke(it: IOException) {
        // Callers must hold the cache's monitor. The check only runs when assertions are enabled.
        if (assertionsEnabled && !Thread.holdsLock(cache)) {
            throw AssertionError("Thread ${Thread.currentThread().name} MUST hold lock on $cache")
        }
        cache.hasJournalErrors = true
    }
}
