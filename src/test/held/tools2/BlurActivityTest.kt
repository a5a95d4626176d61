package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.Cached
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlurActivityTest {

    @Test
    fun invertItemBrushedInIsSavedInverted() {
        val ctx = RuntimeEnvironment.getApplication()
        Cached(ctx).setSubscribe(true)
        val colour = Color.rgb(200, 100, 50)
        AiPerfect.mainBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        val intent = Intent(ctx, BlurActivity::class.java).putExtra("open", "Blur").putExtra("isFromHome", false)
        val activity = Robolectric.buildActivity(BlurActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.onItemListener(8)
        val view = BlurActivity.blurView
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val out = AiPerfect.mainBitmap!!
        assertEquals(Color.rgb(55, 155, 205), out.getPixel(50, 50))
        assertEquals(colour, out.getPixel(1, 1))
    }
}
