/*
 * Checks the crop screen through three saves: a square ratio, a rotation before a save opened from
 * the picker, and a crop started from the collage. The tests open, click and save through the
 * helpers imported from Tools1Kit, on top of the Tools1Screen base class. Every test first waits
 * in `loaded` until the crop view can produce a cropped image. Before that, the ratio list and the
 * save act on an empty view.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.view.View
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.perfectx.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropperActivityTest : Tools1Screen() {
    /**
     * getCroppedImage stays null until the photo has loaded into the crop view, so this is the
     * readiness check for every test.
     */
    private fun loaded(a: Activity) = a.also { waitUntil { a.findViewById<CropImageView>(R.id.croppy).getCroppedImage() != null } }

    @Test
    fun squareRatioGivesSquareImage() {
        val a = loaded(open(CropperActivity::class.java, "Crop"))
        // Row 2 of the ratio list is the square ratio, as the 720 by 720 result shows.
        a.click(R.id.ratio, 2)
        val out = save(a)
        assertEquals(720, out.width)
        assertEquals(720, out.height)
    }

    @Test
    fun rotationFromPickerSwapsSidesAndOpensEditor() {
        val a = loaded(open(CropperActivity::class.java, "Crop", home = true))
        // One right rotation turns the saved image upright: 720 wide and 1440 tall.
        a.findViewById<View>(R.id.iRight).performClick()
        val out = save(a, home = true)
        assertEquals(720, out.width)
        assertEquals(1440, out.height)
    }

    @Test
    fun collageCropReturnsToCollage() {
        val a = loaded(open(CropperActivity::class.java, "Collage"))
        // A collage crop returns a result to CollageActivity instead of starting a new screen.
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(CollageActivity::class.java.name, shadowOf(a).resultIntent.component!!.className)
        assertNull(shadowOf(a).nextStartedActivity)
        // The crop result is handed back through the shared AiPerfect.mainBitmap, which must come
        // back 1440 wide.
        assertEquals(1440, AiPerfect.mainBitmap!!.width)
    }
}
