package com.zenvelio.iptv

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.Properties
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.w3c.dom.Element

/**
 * Inflates every layout of src/main/res whose view classes are compiled, with the app's theme,
 * and binds it with its binding class when that class is compiled too, so each view the binding
 * looks up must be in the layout with its type.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun layoutsInflateWithTheAppThemeAndBindTheirViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val inflated = layoutDir.list()!!.map { it.removeSuffix(".xml") }.filter { viewsCompiled(it) }
        for (name in inflated) {
            try {
                val root = inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(context), false)
                bindingOf(name)?.getMethod("bind", View::class.java)?.invoke(null, root)
            } catch (e: Exception) {
                throw AssertionError("layout $name", (e as? InvocationTargetException)?.targetException ?: e)
            }
        }
        // Guards against the class check above skipping layouts that must already inflate.
        assertTrue(inflated.containsAll(listOf("activity_contact", "activity_vod_details", "bottom_sheet_fullscreen_player",
            "custom_player_view", "fragment_billing_sms", "loader_view", "input_promo_code_dialog")))
    }

    private val layoutDir: File = Properties().run {
        LayoutInflationTest::class.java.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties").use { load(it) }
        File(getProperty("android_merged_manifest")).parentFile.resolve("res/layout")
    }

    /**
     * False when the layout or a layout it includes names a class that is not compiled yet, or
     * names a fragment, which only a fragment host can inflate.
     */
    private fun viewsCompiled(name: String): Boolean {
        val elements = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
            .parse(File(layoutDir, "$name.xml")).getElementsByTagName("*")
        return (0 until elements.length).map { elements.item(it) as Element }.all { element ->
            when {
                element.tagName == "include" -> viewsCompiled(element.getAttribute("layout").substringAfter('/'))
                element.tagName == "fragment" || element.hasAttributeNS(ANDROID, "name") -> false
                '.' in element.tagName -> runCatching { Class.forName(element.tagName, false, javaClass.classLoader) }.isSuccess
                else -> true
            }
        }
    }

    private fun bindingOf(layout: String): Class<*>? {
        val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) }
        return runCatching { Class.forName("com.zenvelio.iptv.databinding.${name}Binding") }.getOrNull()
    }

    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
