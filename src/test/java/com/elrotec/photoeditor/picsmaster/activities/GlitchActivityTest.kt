/*
 * Tests the glitch screen on a plain 60 by 40 blue photo passed straight to Tools1Kit.open without
 * a tool name. open() waits until the effect list has an adapter, then returns the activity
 * together with that list. One test checks the effect table and the static fWidth set by tapping
 * an effect, and checks that saving hands back the blue picture. The other checks that a paid row
 * sends the user to UpgradeActivity while the screen stays open.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.perfectx.glitch.GlitchList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlitchActivityTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun open(): Pair<GlitchActivity, RecyclerView> {
        val activity = Tools1Kit.open(GlitchActivity::class.java, null, photo = Tools2Kit.bitmap(60, 40, Color.BLUE))
        val list = activity.findViewById<RecyclerView>(R.id.rvGlitch)
        AiToolKit.waitUntil { list.adapter != null }
        return activity to list
    }

    @Test
    fun effectItemTakesTheTouchAndSaveHandsThePictureBack() {
        (1..20).forEach { assertNotNull(GlitchList.getEffect(ctx, it)) }
        assertNull(GlitchList.getEffect(ctx, 21))
        val (activity, list) = open()
        // fWidth is a static on GlitchActivity and outlives a single test, so it is reset to 0
        // first. After row 13 is tapped it must read 1200.
        GlitchActivity.fWidth = 0f
        Tools1Kit.click(list, 13)
        assertEquals(1200f, GlitchActivity.fWidth)
        val out = Tools2Kit.save(activity)
        // Nothing was drawn, so pixel (1,1) of the saved image must still be the photo's blue.
        assertEquals(Color.BLUE, out.getPixel(1, 1))
    }

    @Test
    fun proItemOpensUpgradeForNonSubscriber() {
        val (activity, list) = open()
        // Row 17 is the position this test expects to be a paid item.
        Tools1Kit.click(list, 17)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
    }
}
