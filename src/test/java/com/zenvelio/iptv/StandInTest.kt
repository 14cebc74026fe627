package com.zenvelio.iptv

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.stubs.StandInServer
import com.zenvelio.iptv.stubs.standInModule
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app (as Robolectric starts it) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class StandInTest {
    val server = StandInServer().start()
    val koin: Koin get() = GlobalContext.get()

    @Before
    fun pointAppAtStandIn() = loadKoinModules(standInModule(server))

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the LiveData holds a value other than Loading, and returns it. */
    fun <T> await(live: LiveData<T>): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        live.observeForever(observer)
        val deadline = System.currentTimeMillis() + 10_000
        while (values.none { it !is DataResource.Loading } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        live.removeObserver(observer)
        return values.last { it !is DataResource.Loading }
    }

    /** Runs the main looper until value gives non-null (answers arrive on other threads), and returns it. */
    fun <T : Any> until(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(5)
        }
        error("No $what in time")
    }
}
