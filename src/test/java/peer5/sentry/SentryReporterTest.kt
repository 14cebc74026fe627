/*
 * Checks that once applyFilter sets an "ignoredErrors" pattern, an error whose exception matches
 * it is not reported.
 */
package peer5.sentry

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SentryReporterTest {
    @After
    fun tearDown() {
        // ignoredErrorsRegex and reported live on SentryReporter itself, so they are reset to keep
        // one test's filter and flag out of the next.
        SentryReporter.ignoredErrorsRegex = null
        SentryReporter.reported = false
        stopKoin()
    }

    @Test
    fun anErrorMatchingTheFiltersIgnoredPatternIsNotReported() {
        SentryReporter.applyFilter(JSONObject().put("ignoredErrors", "Socket(Timeout)?Exception"))

        SentryReporter.ErrorReportLambda("segment load", java.net.SocketTimeoutException("read timed out")).invoke()

        assertFalse(SentryReporter.reported)
    }
}
