package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.constants.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
class PaintActivityTest {

    private fun touch(v: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    @Test
    fun strokeChangesPixelsUndoRestoresThemAndSaveReturnsTheImage() {
        val ctx = RuntimeEnvironment.getApplication()
        Cached(ctx).setSubscribe(true)
        val photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        AiPerfect.mainBitmap = photo
        val intent = Intent(ctx, PaintActivity::class.java).putExtra("open", "Paint").putExtra("isFromHome", false)
        val activity = Robolectric.buildActivity(PaintActivity::class.java, intent).setup().get()
        // The resize runs on a background dispatcher, then posts to the main thread.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val frame = activity.binding.saveFrame
        val paint = activity.binding.ivPaint
        val y = paint.height / 2f
        touch(paint, MotionEvent.ACTION_DOWN, paint.width * 0.2f, y)
        touch(paint, MotionEvent.ACTION_MOVE, paint.width * 0.5f, y)
        touch(paint, MotionEvent.ACTION_UP, paint.width * 0.8f, y)
        val x = paint.left + paint.width / 2
        val cy = paint.top + y.toInt()
        assertNotEquals(Color.WHITE, Config.saveBtm(frame).getPixel(x, cy))

        activity.binding.iUndo.performClick()
        assertEquals(Color.WHITE, Config.saveBtm(frame).getPixel(x, cy))
        activity.binding.iRedo.performClick()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("done", shadowOf(activity).resultIntent.getStringExtra("done"))
        assertTrue(activity.isFinishing)
        assertNotEquals(Color.WHITE, AiPerfect.mainBitmap!!.getPixel(x, cy))
    }
}
