package com.elrotec.photoeditor.picsmaster

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.CheckBox
import com.elrotec.photoeditor.picsmaster.activities.HomeActivity
import com.elrotec.photoeditor.picsmaster.activities.StartingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command, not a test (its name matches no test pattern):
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 * It starts the local stand-in server, then the app from its launcher, StartingActivity, under
 * Robolectric, walks the start screens to Home as a first-time user would (through the intro,
 * ticking the agree box and granting the photo permission), prints which screen is showing and
 * writes a picture of each screen, at a phone size (411x891dp), to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {

    @Test
    fun start() {
        println("Stand-in server: " + stubserver.StubServer.start())
        val app = RuntimeEnvironment.getApplication()
        val dir = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Intent(app, StartingActivity::class.java)
        var step = 0
        while (intent != null && step < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            idle(2)
            println("Showing: " + type.simpleName)
            snapshot(activity, File(dir, "%02d-%s.png".format(++step, type.simpleName)))
            if (activity is HomeActivity) return
            when (type.simpleName) {
                "IntroActivity" -> repeat(4) { activity.findViewById<android.view.View>(R.id.ivDone).performClick(); idle(1) }
                "PermissionActivity" -> {
                    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
                    activity.findViewById<CheckBox>(R.id.iBox).isChecked = true
                    activity.findViewById<android.view.View>(R.id.tvConfirm).performClick()
                }
            }
            idle(10)
            intent = shadowOf(activity).nextStartedActivity
            // Dexter asks for permissions through its own screen; it answers at once here.
            if (intent?.component?.className?.startsWith("com.karumi") == true) {
                Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
                idle(2)
                intent = shadowOf(activity).nextStartedActivity
            }
        }
        println("Stopped before Home")
    }

    private fun idle(seconds: Int) {
        repeat(seconds * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(20)
        }
    }

    private fun snapshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
