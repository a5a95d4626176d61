/*
 * Paints on a white 200 by 200 photo with the tool at position 1 and the colour at position 3,
 * which the test expects to be green. It reads the centre pixel through Config.saveBtm after the
 * stroke and again after undo. After redo it reads the same pixel from the saved image. Each step
 * must flip that pixel between green and white.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.constants.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintActivityTest {

    @Test
    fun greenStrokeIsUndoneRedoneAndSaved() {
        val activity = Tools1Kit.open(PaintActivity::class.java, "Paint", photo = Tools2Kit.bitmap(200, 200, Color.WHITE))
        val paint = activity.binding.ivPaint
        // Waits until the paint view is laid out and square, because both the stroke and the
        // centre point are taken from its size.
        AiToolKit.waitUntil { paint.width > 0 && paint.width == paint.height }
        click(activity.binding.tools, 1)
        click(activity.binding.rvColor, 3)
        Tools2Kit.stroke(paint, 0.2f, 0.8f)
        val x = paint.width / 2
        val y = paint.height / 2
        val frame = activity.binding.saveFrame
        // Before saving, the pixel is read from the bitmap Config.saveBtm returns for saveFrame,
        // so undo can be checked without leaving the screen.
        assertEquals(Color.GREEN, Config.saveBtm(frame).getPixel(x, y))
        activity.binding.iUndo.performClick()
        assertEquals(Color.WHITE, Config.saveBtm(frame).getPixel(x, y))
        activity.binding.iRedo.performClick()
        assertEquals(Color.GREEN, Tools2Kit.save(activity).getPixel(x, y))
    }
}
