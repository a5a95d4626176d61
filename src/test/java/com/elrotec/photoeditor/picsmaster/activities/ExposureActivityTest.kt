/*
 * Tests the exposure screen under Robolectric with native graphics, with the GPU image package
 * instrumented so that Tools1Kit.PlainGpuImage can shadow it. Each test opens the screen through
 * Tools1Kit.open and waits with waitUntil until the content it needs exists. It then either saves
 * the result or presses back. The @Before hook makes the list requests answer on the main thread,
 * so the waits can see them arrive.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.image
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Tools1Kit.PlainGpuImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class ExposureActivityTest : Tools1Screen() {
    /** On Android the lists answer on the main thread (Retrofit tells Android by the VM name). */
    @Before fun listsAnswerOnTheMainThread() = AiToolKit.androidRetrofit()

    @Test
    fun blendFromPickerIsSavedAtThePhotoShape() {
        // home = true is passed to both open and save. The saved bitmap must then be exactly twice
        // as wide as it is tall, for example 200 by 100.
        val a = open(ExposureActivity::class.java, "Exposure", home = true)
        waitUntil { a.image(R.id.imgMain) != null }
        val out = save(a, home = true)
        assertEquals(2 * out.height, out.width)
    }

    @Test
    fun backClosesSettingsBeforeLeaving() {
        val a = open(ExposureActivity::class.java, "Exposure")
        val list = a.findViewById<RecyclerView>(R.id.rvStyle)
        // The first row only exists once the list has laid out and bound it, so the test waits for
        // its view holder before it clicks the settings icon inside that row.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivSettings).performClick()
        val settings = a.findViewById<View>(R.id.expoSettings)
        assertEquals(View.VISIBLE, settings.visibility)
        // Back is pressed twice. The first press must only hide the settings panel and leave the
        // activity running. The second press must finish the activity.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, settings.visibility)
        assertFalse(a.isFinishing)
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
