package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import org.junit.Assert.assertEquals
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
        Tools1Kit.click(activity.findViewById(R.id.rvBlur), 8)
        Tools2Kit.stroke(view, 0.45f, 0.55f)
        val out = Tools2Kit.save(activity)
        assertEquals(Color.rgb(55, 155, 205), out.getPixel(50, 50))
        assertEquals(colour, out.getPixel(1, 1))
    }
}
