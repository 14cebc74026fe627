/*
 * Asks getFromScope for Prefs from Koin's root scope and checks, by identity, that it returns the
 * same instance koin.get gives.
 */
package unnamed

import com.zenvelio.iptv.data.Prefs
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InlineUtilsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun getFromScopeReturnsTheScopesInstance() {
        val koin = GlobalContext.get()

        val prefs = getFromScope(Prefs::class.java, koin.scopeRegistry.rootScope, null, null, 1, "T")

        assertSame(koin.get<Prefs>(), prefs)
    }
}
