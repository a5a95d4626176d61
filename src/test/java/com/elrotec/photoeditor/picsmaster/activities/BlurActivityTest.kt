/*
 * Checks BlurActivity's brush with native graphics: a 100x100 photo is opened, a list item or
 * option is chosen by index, and a stroke is drawn across BlurActivity.blurView, a static field
 * read after the screen opens. Pixels inside the stroke are compared with the photo, both on the
 * view's drawing bitmap and on the saved result.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BlurActivityTest {

    @Test
    fun invertItemBrushedInIsSavedInverted() {
        val colour = Color.rgb(200, 100, 50)
        val activity = Tools1Kit.open(BlurActivity::class.java, "Blur", photo = Tools2Kit.bitmap(100, 100, colour))
        val view = BlurActivity.blurView
        AiToolKit.waitUntil { view.width > 0 }
        // Item 8 of the blur list is the invert effect.
        Tools1Kit.click(activity.findViewById(R.id.rvBlur), 8)
        Tools2Kit.stroke(view, 0.45f, 0.55f)
        val out = Tools2Kit.save(activity)
        // Inversion takes each channel from 255: rgb(200, 100, 50) becomes rgb(55, 155, 205) at
        // the centre the stroke covered, while the corner pixel keeps the original colour.
        assertEquals(Color.rgb(55, 155, 205), out.getPixel(50, 50))
        assertEquals(colour, out.getPixel(1, 1))
    }

    @Test
    fun eraseOptionRestoresTheBlurredArea() {
        // Black and white columns alternate, so any blur that averages neighbours visibly changes
        // a pixel; a solid colour would look the same blurred.
        val photo = Tools2Kit.bitmap(100, 100, Color.WHITE).apply {
            for (x in 0 until 100 step 2) for (y in 0 until 100) setPixel(x, y, Color.BLACK)
        }
        val activity = Tools1Kit.open(BlurActivity::class.java, "Blur", photo = photo)
        val view = BlurActivity.blurView
        AiToolKit.waitUntil { view.width > 0 }
        val options = activity.findViewById<RecyclerView>(R.id.rvOptions)
        val titles = activity.resources.getStringArray(R.array.bluTitle)
        // Options are found by their titles in R.array.bluTitle, so a change in their order does
        // not move the test to another option.
        Tools1Kit.click(options, titles.indexOf("Blur"))
        Tools2Kit.stroke(view, 0.3f, 0.7f)
        assertNotEquals(photo.getPixel(50, 50), view.getDrawingBitmap()!!.getPixel(50, 50))
        Tools1Kit.click(options, titles.indexOf("Erase"))
        Tools2Kit.stroke(view, 0.3f, 0.7f)
        // After Erase is brushed over the same band, the saved centre pixel matches the unblurred
        // photo again.
        assertEquals(photo.getPixel(50, 50), Tools2Kit.save(activity).getPixel(50, 50))
    }
}
