/*
 * Checks the Boobs warp in BodyActivity with native graphics. openBoobs builds a gradient photo,
 * opens the screen, picks the tool and waits until its slider has a size. The tests then drag the
 * slider with Tools2Kit.stroke and read AiPerfect.mainBitmap, the shared bitmap that saving, undo
 * and redo change. One test also checks the saved-step file and the final save; the other moves
 * the tool's circle off the image first.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.views.ScaleImage
import com.elrotec.photoeditor.picsmaster.views.TwoLineSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BodyActivityTest {

    /** Opens the screen on a [w]x[h] gradient and picks the Boobs tool. */
    private fun openBoobs(w: Int, h: Int): Pair<BodyActivity, Bitmap> {
        // Red is 2x and green is 2y, so on a 100x100 photo each pixel has its own colour: (55, 50)
        // is rgb(110, 100, 0). Any pixel the warp moves therefore shows up as a changed value.
        val photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        for (x in 0 until w) for (y in 0 until h) photo.setPixel(x, y, Color.rgb(x * 2, y * 2, 0))
        val activity = Tools1Kit.open(BodyActivity::class.java, null, photo = photo)
        val tools = activity.findViewById<RecyclerView>(R.id.rvTools)
        val image = activity.findViewById<ScaleImage>(R.id.mScaleImage)
        AiToolKit.waitUntil { tools.adapter != null && image.width > 0 }
        // Picks position 1 of the tools list by clicking its ctxTools child.
        Tools1Kit.click(tools, 1, R.id.ctxTools)
        // The tool's slider is shown with the tool: it has its size after the next layout.
        AiToolKit.waitUntil { activity.findViewById<TwoLineSeekBar>(R.id.sbValue).width > 0 }
        return activity to photo
    }

    @Test
    fun boobsSliderWarpsInsideTheCircleAndTheStepIsSavedUndoneAndRedone() {
        val (activity, photo) = openBoobs(100, 100)
        Tools2Kit.stroke(activity.findViewById(R.id.sbValue), 0.5f, 1f)
        activity.findViewById<View>(R.id.iSaved).performClick()
        // iSaved commits the warp into AiPerfect.mainBitmap: (55, 50) inside the circle changes,
        // while (2, 2) in the corner stays as in the photo.
        val warped = AiPerfect.mainBitmap!!.getPixel(55, 50)
        assertNotEquals(photo.getPixel(55, 50), warped)
        assertEquals(photo.getPixel(2, 2), AiPerfect.mainBitmap!!.getPixel(2, 2))
        // The step is written to main_1.png in the background, so undo is pressed only once the
        // file has content.
        AiToolKit.waitUntil { File(activity.filesDir, "main_1.png").length() > 0 }
        activity.findViewById<View>(R.id.iUndo).performClick()
        assertEquals(photo.getPixel(55, 50), AiPerfect.mainBitmap!!.getPixel(55, 50))
        activity.findViewById<View>(R.id.iRedo).performClick()
        // Redo is awaited rather than asserted at once, as the warped pixel comes back after the
        // click returns.
        AiToolKit.waitUntil { AiPerfect.mainBitmap!!.getPixel(55, 50) == warped }
        assertEquals(warped, Tools2Kit.save(activity).getPixel(55, 50))
    }

    @Test
    fun circleMovedOffTheImageResetsTheSlider() {
        // A 20x100 photo is narrow, so dragging the circle (child 1 of page) from x=200 to x=0 at
        // y=100 takes it off the image.
        val (activity, photo) = openBoobs(20, 100)
        val circle = activity.findViewById<ViewGroup>(R.id.page).getChildAt(1)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
        }
        val slider = activity.findViewById<TwoLineSeekBar>(R.id.sbValue)
        Tools2Kit.stroke(slider, 0.5f, 1f)
        // With the circle off the image the slider falls back to 0 and the photo stays unwarped at
        // (10, 50).
        assertEquals(0f, slider.value)
        assertEquals(photo.getPixel(10, 50), AiPerfect.mainBitmap!!.getPixel(10, 50))
    }
}
