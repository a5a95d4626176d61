/*
 * Tests the frame screen, whose frame bitmap is shown in ivProfile. opened() starts the screen and
 * waits until that bitmap is present, so both tests begin with a loaded frame. One test checks
 * that the hue slider tints the frame and that the saved image keeps the tint. The other returns a
 * non-image file from the picker and expects the frame to stay and an import error message to
 * appear.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.SeekBar
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.image
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FrameActivityTest : Tools1Screen() {
    private fun opened() = open(FrameActivity::class.java, "Frame").also { a -> waitUntil { a.image(R.id.ivProfile) != null } }

    @Test
    fun hueSliderTintsTheFrameAndSaveKeepsIt() {
        val a = opened()
        val frame = a.image(R.id.ivProfile)!!
        // Setting progress from code still reaches the slider's change listener, so the frame view
        // must now carry a colour filter.
        a.findViewById<SeekBar>(R.id.sbColor).progress = 40
        assertNotNull(a.findViewById<ImageView>(R.id.ivProfile).colorFilter)
        val out = save(a)
        // Compares the centre pixel of the untinted frame bitmap with the centre pixel of the
        // saved output. They must differ, so the tint has to end up in the saved pixels, not only
        // in the view's colour filter.
        assertNotEquals(frame.getPixel(frame.width / 2, frame.height / 2), out.getPixel(out.width / 2, out.height / 2))
    }

    @Test
    fun undecodablePickKeepsTheFrameAndSaysSo() {
        val a = opened()
        val frame = a.image(R.id.ivProfile)
        a.click(R.id.rvStyle, 0)
        // Row 0 of the style list starts a picker for a result. The test answers that request with
        // RESULT_OK and a file Uri whose content is plain text that cannot be decoded as a
        // picture.
        val pick = shadowOf(a).nextStartedActivityForResult.intent
        val text = File(a.cacheDir, "note.txt").apply { writeText("not a picture") }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(text)))
        // assertSame checks that the frame bitmap object was not replaced at all, not merely that
        // its pixels are equal.
        assertSame(frame, a.image(R.id.ivProfile))
        assertEquals(a.getString(R.string.import_error), AiToolKit.lastMessage())
    }
}
