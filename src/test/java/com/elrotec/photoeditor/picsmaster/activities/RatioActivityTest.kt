/*
 * Tests the ratio screen by forcing a 1:1 aspect ratio, picking a background from the eStickers
 * list and checking the saved picture. squareCanvas opens the screen, applies the ratio before
 * clicking the background, and idles so both changes settle before save. The photo at the centre
 * must stay red. The band above it must be black on one background and fully transparent on the
 * checkerboard.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.idle
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.views.AspectRatio
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatioActivityTest : Tools1Screen() {
    /** On Android the lists answer on the main thread (Retrofit tells Android by the VM name). */
    @Before fun listsAnswerOnTheMainThread() = AiToolKit.androidRetrofit()

    private fun squareCanvas(background: Int) = open(RatioActivity::class.java, "Ratio").apply {
        onCropSelected(AspectRatio(1, 1))
        // The tests pass 4 for the black background and 2 for the checkerboard.
        click(R.id.eStickers, background)
        idle()
    }

    @Test
    fun squareCanvasOnBlackShowsBlackAroundThePhoto() {
        val out = save(squareCanvas(4))
        assertEquals(out.width, out.height)
        // On the square canvas, pixel (width/2, 4) lies in the band above the photo and must be
        // black.
        assertEquals(Color.BLACK, out.getPixel(out.width / 2, 4))
        assertEquals(Color.RED, out.getPixel(out.width / 2, out.height / 2))
    }

    @Test
    fun checkerboardIsLeftOutOfTheSavedImage() {
        val out = save(squareCanvas(2))
        // At 3/10 of the height (y = 300 on a 1000-pixel image) the pixel lies above the photo and
        // must have alpha 0, so the checkerboard does not appear in the saved picture.
        assertEquals(0, Color.alpha(out.getPixel(out.width / 2, out.height * 3 / 10)))
        assertEquals(Color.RED, out.getPixel(out.width / 2, out.height / 2))
    }
}
