/*
 * Tests the mosaic screen: picking a mosaic item fills ivBg with a blocky copy of the photo, a
 * stroke on mcView brings it into the result, and saving returns the merged picture. The @Before
 * hook routes list answers onto the main thread and starts the stub server. The other tests check
 * that save without a photo stops early and that leaving without saving keeps AiPerfect.mainBitmap
 * as the bitmap that was opened.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import stubserver.StubServer
import org.junit.Assert.assertSame
import com.elrotec.photoeditor.picsmaster.AiPerfect

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MosaicActivityTest {

    @Before
    fun listsAnswerOnTheMainThread() {
        AiToolKit.androidRetrofit()
        StubServer.start()
    }

    @Test
    fun mosaicItemMakesBlocksAndTheBrushRevealsThem() {
        val photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
        // Builds a gradient: red grows with x and green with y, both from 0 to 238. Every pixel
        // differs from its neighbours, so flat blocks are easy to detect.
        for (x in 0 until 120) for (y in 0 until 120) photo.setPixel(x, y, Color.rgb(x * 2, y * 2, 100))
        val activity = Tools1Kit.open(MosaicActivity::class.java, null, photo = photo)
        // Waits for both the icon adapter and a laid-out mcView, because the stroke below is
        // placed by fractions of the view's size.
        AiToolKit.waitUntil { activity.binding.rvIcon.adapter != null && activity.binding.mcView.width > 0 }

        Tools1Kit.click(activity.binding.rvIcon, 5)
        val blocks = (activity.binding.ivBg.drawable as BitmapDrawable).bitmap
        for (x in 0 until 120) for (y in 0 until 120) {
            // Every pixel must equal the top-left pixel of its 50-pixel block. x / 50 * 50 rounds
            // down, so x = 73 maps to 50. Blocks start at 0, 50 and 100, and the last block is 20
            // pixels wide.
            assertEquals(blocks.getPixel(x / 50 * 50, y / 50 * 50), blocks.getPixel(x, y))
        }
        // Draws a stroke given by the fractions 0.45 and 0.55. The saved pixel at (60,60) must
        // then equal photo pixel (50,50), the corner of its block. Pixel (5,5), away from the
        // stroke, must keep the original photo pixel.
        Tools2Kit.stroke(activity.binding.mcView, 0.45f, 0.55f)
        val out = Tools2Kit.save(activity)
        assertEquals(photo.getPixel(50, 50), out.getPixel(60, 60))
        assertEquals(photo.getPixel(5, 5), out.getPixel(5, 5))
    }

    @Test
    fun withoutAPictureSaveStopsShort() {
        val activity = Tools1Kit.open(MosaicActivity::class.java, null, photo = null)
        // Choosing the save item with no photo loaded must return without finishing the activity.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun leavingWithoutSavingKeepsTheEditorsPicture() {
        val photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)
        val activity = Tools1Kit.open(MosaicActivity::class.java, null, photo = photo)
        AiToolKit.waitUntil { activity.binding.rvIcon.adapter != null }
        activity.onBackPressedDispatcher.onBackPressed()
        // assertSame requires the exact bitmap that was passed in, so backing out must not replace
        // the shared main bitmap.
        assertSame(photo, AiPerfect.mainBitmap)
    }
}
