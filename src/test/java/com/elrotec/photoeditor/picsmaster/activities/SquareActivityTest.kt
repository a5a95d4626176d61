package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.idle
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.constants.Config
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.assertNear
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SquareActivityTest : Tools1Screen() {
    @Test
    fun greyEffectAroundTheFramedWindowIsSaved() {
        val a = open(SquareActivity::class.java, "Splash")
        val window = a.findViewById<View>(R.id.spView)
        waitUntil { Config.saveBtm(window).let { it.getPixel(it.width / 2, it.height / 2) } != Color.RED }
        a.click(R.id.rvOptions, 1)
        a.findViewById<View>(R.id.ivApply).performClick()
        idle()
        val out = save(a)
        val corner = out.getPixel(2, 2)
        assertEquals(Color.red(corner), Color.blue(corner))
        val frame = URL(AdsCache(Tools1Kit.ctx).aiPerfect + "4NqW00bG/frame-1.webp").openStream().use { BitmapFactory.decodeStream(it) }
        assertNear(frame.getPixel(1, 1), out.getPixel(out.width / 2, out.height / 2), 2)
    }
}
