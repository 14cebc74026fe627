/*
 * Builds, when invoked, a Koin lookup log line that holds the type's full name and the qualifier.
 */
package unnamed

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

class ScopeLookupLogMessage(private val kClass: KClass<*>, private val qualifier: Qualifier?) : Function0<String> {
  override fun invoke(): String = "- lookup? t:'${kClass.getFullName()}' - q:'$qualifier' look at scope source"
}
