/*
 * Checks that choosing a brush colour on the pix screen tints the overlay in the saved picture.
 * After the image loads, row 2 of the colour list is clicked. The centre pixel of the saved bitmap
 * must then be within 2 of ColorCode.brushColorList[2].
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.image
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.assertNear
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.data.ColorCode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PixActivityTest : Tools1Screen() {
    @Test
    fun colourTintsTheOverlayInTheSavedImage() {
        val a = open(PixActivity::class.java, "Pix")
        waitUntil { a.image(R.id.ivImage) != null }
        a.click(R.id.rvColor, 2)
        val out = save(a)
        // The expected colour uses the same index, 2, as the clicked row, so the list order and
        // the row positions must stay aligned.
        assertNear(Color.parseColor(ColorCode.brushColorList[2]), out.getPixel(out.width / 2, out.height / 2), 2)
    }
}
