/*
 * Drives PerfectErase by touch on a 30x10 white picture split by a black column at x = 15. In mode
 * 2, a tap at (2,2) with threshold 30 should clear only pixels that are near white in colour and
 * connected to the tap. That includes the off-white pixel but not the black column or the white
 * beyond it, and the source bitmap must stay untouched. The second test adds a mode 1 stroke after
 * the auto-erase and checks that changing and reapplying the threshold keeps the stroke.
 */
package com.elrotec.photoeditor.picsmaster.perfectx

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PerfectEraseTest {
    @Test
    fun autoEraseClearsOnlyNearColoursConnectedToTheTouch() {
        val picture = Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 0 until 10) setPixel(15, y, Color.BLACK)
            // The off-white pixel differs from white by 10, 5 and 15 in red, green and blue, and
            // it is still expected to be cleared at threshold 30.
            setPixel(5, 5, Color.rgb(245, 250, 240))
        }
        val view = PerfectErase(RuntimeEnvironment.getApplication())
        view.setImageBitmap(picture)
        view.setMODE(2)
        view.setThreshold(30)
        tap(view, 2f, 2f)
        val mask = view.finalBitmap!!
        assertEquals(0, Color.alpha(mask.getPixel(0, 9)))
        assertEquals(0, Color.alpha(mask.getPixel(5, 5)))
        assertEquals(Color.BLACK, mask.getPixel(15, 2))
        // (20,2) has the tapped colour but lies beyond the black column, so it is not connected to
        // the tap and stays white.
        assertEquals(Color.WHITE, mask.getPixel(20, 2))
        // The erase works on the view's own result, and the picture passed in keeps its white
        // pixel.
        assertEquals(Color.WHITE, picture.getPixel(0, 9))
    }

    @Test
    fun aStrokeAfterAnAutoEraseStaysWhenTheThresholdChanges() {
        val view = PerfectErase(RuntimeEnvironment.getApplication())
        view.setImageBitmap(Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            for (y in 0 until 10) setPixel(15, y, Color.BLACK)
        })
        view.setMODE(2)
        tap(view, 2f, 2f)
        view.setMODE(1)
        view.setRadius(2)
        // With radius 2, a tap on the black column at (15,5) erases part of it by hand.
        tap(view, 15f, 5f)
        view.setThreshold(40)
        view.updateThreshHold()
        assertEquals(0, Color.alpha(view.finalBitmap!!.getPixel(15, 5)))
    }

    private fun tap(view: PerfectErase, x: Float, y: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point, with down time, event time and meta state all 0,
            // makes a tap with no move.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }
}
