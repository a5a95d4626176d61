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
class ColorActivityTest {

    @Test
    fun splashStartsGreyAndTheBrushBringsTheColourBack() {
        val ctx = RuntimeEnvironment.getApplication()
        Cached(ctx).setSubscribe(true)
        AiPerfect.mainBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)) }
        val intent = Intent(ctx, ColorActivity::class.java).putExtra("open", "Paint").putExtra("isFromHome", false)
        val activity = Robolectric.buildActivity(ColorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A stroke across the middle of the view paints the original colour back in.
        val view = ColorActivity.splashView
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        val out = AiPerfect.mainBitmap!!
        val corner = out.getPixel(2, 2)
        assertTrue(Color.red(corner) == Color.green(corner) && Color.green(corner) == Color.blue(corner))
        val centre = out.getPixel(50, 50)
        assertTrue(Color.red(centre) > Color.green(centre) + 100)
    }
}
