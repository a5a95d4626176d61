/*
 * Tests the HSL screen by dragging its hue slider with real touch events and then reading pixels
 * of the saved image. slideHue dispatches a down and an up at one end of the bar, then waits until
 * ivImage holds a different bitmap, so callers can read the result right away. The tests treat
 * pixel (40,20) of the default photo as red and pixel (2,2) as blue.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.image
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HSLActivityTest : Tools1Screen() {
    /** Drags the hue slider to its [end] (1 right, 0 left) and waits for the new image. */
    private fun HSLActivity.slideHue(end: Int) {
        val before = image(R.id.ivImage)
        val bar = findViewById<View>(R.id.sbHue)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // x is end * (width - 1), so end 1 lands on the last pixel (399 on a 400-pixel bar)
            // and end 0 lands on the first. y is the vertical middle. Down and up share one time
            // and one place, so the bar sees a tap at that point.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, end * (bar.width - 1f), bar.height / 2f, 0))
        // The wait compares by identity (!==), because each edit produces a new bitmap object.
        // before may be null if nothing has been shown yet.
        waitUntil { image(R.id.ivImage) !== before }
    }

    @Test
    fun hueOnRedChangesOnlyRedPixels() {
        val a = open(HSLActivity::class.java, null)
        a.slideHue(1)
        val out = save(a)
        assertNotEquals(Color.RED, out.getPixel(40, 20))
        assertEquals(Color.BLUE, out.getPixel(2, 2))
    }

    @Test
    fun nextChannelStacksOnTheFirstEdit() {
        val a = open(HSLActivity::class.java, null)
        a.slideHue(1)
        val red = a.image(R.id.ivImage)!!.getPixel(40, 20)
        // Row 6 picks the channel the test expects to cover blue. Sliding its hue to the left end
        // must act on the already edited image: the red pixel keeps its first edit and the blue
        // pixel changes.
        a.click(R.id.rvChannel, 6)
        a.slideHue(0)
        val out = save(a)
        assertEquals(red, out.getPixel(40, 20))
        assertNotEquals(Color.BLUE, out.getPixel(2, 2))
    }
}
