package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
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
        val red = Color.rgb(200, 40, 40)
        val activity = Tools1Kit.open(ColorActivity::class.java, "Paint", photo = Tools2Kit.bitmap(100, 100, red))
        val view = ColorActivity.splashView
        AiToolKit.waitUntil { view.width > 0 }
        Tools2Kit.stroke(view, 0.45f, 0.55f)
        val out = Tools2Kit.save(activity)
        val grey = out.getPixel(2, 2)
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))
        AiToolKit.assertNear(red, out.getPixel(50, 50))
    }

    @Test
    fun withoutAPictureOnlyAMessageShows() {
        Tools1Kit.open(ColorActivity::class.java, "Paint", photo = null)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_occ), AiToolKit.lastMessage())
    }
}
