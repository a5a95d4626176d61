package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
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
        val (a, window) = openWithGreyAround()
        val out = save(a)
        val corner = out.getPixel(2, 2)
        assertEquals(Color.red(corner), Color.blue(corner))
        assertNear(Color.RED, out.getPixel(out.width / 2, out.height / 2), 2) // the photo, through the named frame's window
        val ringTop = (out.height / 2 - ring(window)).toInt()
        assertNear(art("4NqW00bG/frame-1").getPixel(128, 40), out.getPixel(out.width / 2, ringTop), 2)
    }

    @Test
    fun aFramePickedFromTheListTakesThePlaceOfTheOneBefore() {
        val (a, view) = openWithGreyAround()
        val (cx, cy) = view.width / 2f to view.height / 2f
        for (i in 0..1) {
            val colour = art("splash/splash-0${i + 1}").getPixel(128, 40)
            a.click(R.id.rvStyle, i)
            waitUntil { runCatching { assertNear(colour, Config.saveBtm(view).getPixel(cx.toInt(), (cy - ring(view)).toInt()), 2) }.isSuccess }
        }
        val side = side(view)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to cx, MotionEvent.ACTION_MOVE to cx + side / 2, MotionEvent.ACTION_UP to cx + side / 2)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, cy, 0))
        }
        val out = save(a)
        val middle = out.getPixel(cx.toInt(), cy.toInt())
        assertEquals(Color.red(middle), Color.blue(middle)) // the grey effect: no earlier window is left there
        assertNear(Color.RED, out.getPixel((cx + side / 2).toInt(), cy.toInt()), 2)
        assertNear(art("splash/splash-02").getPixel(128, 40), out.getPixel((cx + side / 2 - ring(view)).toInt(), cy.toInt()), 2)
    }

    /** Opens Square, waits for the frame its code names to open a window in [R.id.spView], and puts the grey effect around it. */
    private fun openWithGreyAround(): Pair<SquareActivity, View> {
        val a = open(SquareActivity::class.java, "Splash")
        val window = a.findViewById<View>(R.id.spView)
        waitUntil { Config.saveBtm(window).let { it.getPixel(it.width / 2, it.height / 2) } != Color.RED }
        a.click(R.id.rvOptions, 1)
        a.findViewById<View>(R.id.ivApply).performClick()
        idle()
        return a to window
    }

    /** The stand-in's art [name]; its rings run at 88 of its 256 pixels from the middle, so (128, 40) is on the ring. */
    private fun art(name: String) = URL(AdsCache(Tools1Kit.ctx).aiPerfect + "$name.webp").openStream().use { BitmapFactory.decodeStream(it) }

    /** A frame's side in [view]: two thirds of the view's shorter side. */
    private fun side(view: View) = minOf(view.width, view.height) * 2f / 3

    /** How far from a frame's middle its ring runs in [view]. */
    private fun ring(view: View) = side(view) * 88 / 256
}
