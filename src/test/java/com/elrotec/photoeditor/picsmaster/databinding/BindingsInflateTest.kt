/*
 * Finds every generated binding class by listing the compiled main-classes folder. It then
 * inflates each one's layout by reflection under the app's dark theme. A binding with a
 * one-argument inflate is inflated on its own. Otherwise the two-argument form gets a fresh
 * ConstraintLayout as its parent. Each failure becomes "name: cause", and all of them are gathered
 * before a single assertion.
 */
package com.elrotec.photoeditor.picsmaster.databinding

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrotec.photoeditor.picsmaster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInTheBuildInflatesItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        // GPUImageView asks for OpenGL ES 2, which every device the app runs on has
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // Wrapping the application in ThemeAppDark gives the layouts a theme to resolve their
        // theme attributes against.
        val ctx = ContextThemeWrapper(app, R.style.ThemeAppDark)
        val inflater = LayoutInflater.from(ctx)
        // The test class's own folder is the binding package path under the test output; the line
        // below maps it onto the same package path under the main output.
        val dir = File(javaClass.getResource("BindingsInflateTest.class")!!.toURI()).parentFile!!
        // the main classes sit in target/classes, the test in target/test-classes
        val main = File(dir.path.replace("test-classes", "classes"))
        val names = main.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // Without this guard, a wrong or empty folder would give no names and an empty failure
        // list, and the test would pass without checking anything.
        assertTrue(names.size > 100)
        val failed = names.mapNotNull { name ->
            val cls = Class.forName("${javaClass.`package`!!.name}.$name")
            try {
                // a <merge> layout only has the inflate that takes its parent
                val single = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                // The receiver is null because the generated inflate methods are static.
                val binding = single?.invoke(null, inflater)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, ConstraintLayout(ctx))
                // A null root also counts as a failure: the !! throws, and the catch records it.
                binding!!.javaClass.getMethod("getRoot").invoke(binding)!!
                null
            } catch (e: Throwable) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        // Comparing the joined text with "" puts every failing binding and its cause into the
        // assertion message at once.
        assertEquals("", failed.joinToString("\n"))
    }
}
