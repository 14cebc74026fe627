package com.soltetia.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Peer5SdkTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun manualInitRunsWhenTheManifestTurnsAutoInitOff() {
        // A value read from the manifest is a string of its own, not the literal "false".
        val off = StringBuilder("fal").append("se").toString()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putString("com.soltetia.AutoInit", off) }
        context.applicationInfo.flags = context.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE

        // A debuggable build's init throws while auto-init counts as on.
        assertNull(runCatching { Peer5Sdk.init(context) }.exceptionOrNull())
    }
}
