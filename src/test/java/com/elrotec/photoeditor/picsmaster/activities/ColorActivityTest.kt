/*
 * Checks the colour-splash screen through three runs: the photo turns grey and a brush stroke
 * brings the red back, a finger still down after a pinch paints only along its own path, and a
 * missing photo only shows the error message. Each run opens the screen through Tools1Kit, reaches
 * the drawing view through the static ColorActivity.splashView, and waits until that view has a
 * width. Only then can touch positions given as fractions of its size land on real pixels.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import android.view.MotionEvent
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColorActivityTest {

    @Test
    fun splashStartsGreyAndTheBrushBringsTheColourBack() {
        // A saturated red, so a grey pixel (equal R, G and B) and a restored pixel are easy to
        // tell apart.
        val red = Color.rgb(200, 40, 40)
        val activity = Tools1Kit.open(ColorActivity::class.java, "Paint", photo = Tools2Kit.bitmap(100, 100, red))
        val view = ColorActivity.splashView
        // Touches are placed as fractions of the view's size, so the view must be laid out first.
        AiToolKit.waitUntil { view.width > 0 }
        Tools2Kit.stroke(view, 0.45f, 0.55f)
        val out = Tools2Kit.save(activity)
        // Pixel (2, 2) lies far from the stroke, so it must stay grey, with its three channels
        // equal.
        val grey = out.getPixel(2, 2)
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))
        AiToolKit.assertNear(red, out.getPixel(50, 50))
    }

    @Test
    fun aFingerLeftOnAfterAPinchPaintsOnlyWhereItMoves() {
        val activity = Tools1Kit.open(ColorActivity::class.java, "Paint", photo = Tools2Kit.bitmap(100, 100, Color.RED))
        val view = ColorActivity.splashView
        AiToolKit.waitUntil { view.width > 0 }
        // Builds one multi-touch event with a pointer for each given fraction of the width, all on
        // the vertical middle. Each pointer's id equals its index.
        fun touch(action: Int, vararg xs: Float) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.size,
            Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(xs.size) { MotionEvent.PointerCoords().apply { x = view.width * xs[it]; y = view.height / 2f } },
            0, 0, 1f, 1f, 0, 0, 0, 0))
        touch(MotionEvent.ACTION_DOWN, 0.2f)
        // The second finger goes down: pointer index 1 is shifted into the action's index bits.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.2f, 0.8f)
        // No index bits means pointer index 0, so the first finger at 0.2 lifts and the one at 0.8
        // stays down.
        touch(MotionEvent.ACTION_POINTER_UP, 0.2f, 0.8f)
        // The remaining finger moves from 0.8 to 0.85. Painting a line back to the pinch points
        // would cross the middle pixel.
        touch(MotionEvent.ACTION_MOVE, 0.85f)
        touch(MotionEvent.ACTION_UP, 0.85f)
        // The middle pixel must still be grey, so only the short move from 0.8 to 0.85 was
        // painted.
        val grey = Tools2Kit.save(activity).getPixel(50, 50)
        assertEquals(Color.red(grey), Color.green(grey))
    }

    @Test
    fun withoutAPictureOnlyAMessageShows() {
        Tools1Kit.open(ColorActivity::class.java, "Paint", photo = null)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_occ), AiToolKit.lastMessage())
    }
}
