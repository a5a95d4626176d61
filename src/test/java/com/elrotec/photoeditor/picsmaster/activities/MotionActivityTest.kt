/*
 * Tests the motion screen on a white 320 by 300 photo with a blue 60 by 100 block at x 100 to 159
 * and y 150 to 249. Once isReady is set, pixel (200,180), to the right of the block, must be
 * non-white, which means a trail is drawn. Setting the count slider to 0 must turn that pixel
 * white again, while the block stays blue both on screen and in the saved image.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MotionActivityTest {

    @Test
    fun trailFollowsTheCutoutAndCountZeroLeavesOnlyTheCutout() {
        val photo = Tools2Kit.bitmap(320, 300, Color.WHITE)
        for (x in 100 until 160) for (y in 150 until 250) photo.setPixel(x, y, Color.BLUE)
        val activity = Tools1Kit.open(MotionActivity::class.java, null, photo = photo)
        AiToolKit.waitUntil { activity.isReady }
        // A lambda, so each call reads the bitmap shown at that moment. The drawable changes after
        // the slider moves.
        val shown = { (activity.binding.ivPhoto.drawable as BitmapDrawable).bitmap }
        assertNotEquals(Color.WHITE, shown().getPixel(200, 180))

        activity.binding.sbCount.progress = 0
        assertEquals(Color.WHITE, shown().getPixel(200, 180))
        assertEquals(Color.BLUE, shown().getPixel(130, 200))
        assertEquals(Color.BLUE, Tools2Kit.save(activity).getPixel(130, 200))
    }
}
