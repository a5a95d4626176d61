/*
 * Reads bundled JSON lists with Config.iResource and Gson into RingModel, the same parse the
 * screens use, and checks their shapes. The sticker icon list has one entry per sticker category,
 * the blur list has at least nine items and the glitch list has exactly 21.
 */
package com.elrotec.photoeditor.picsmaster.constants

import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class AssetListsTest {

    @Test
    fun assetListsParseAsTheScreensReadThem() {
        val ctx = RuntimeEnvironment.getApplication()
        // Config here is this package's constants class, which is why the Robolectric annotation
        // above is written fully qualified.
        fun read(name: String) = Gson().fromJson(Config.iResource(ctx, name), RingModel::class.java)
        // sticker icon i opens sticker category i
        assertEquals(read("sticker.json").data.size, read("stIcon.json").data[0].details!!.size)
        assertTrue(read("blur.json").data[0].details!!.size >= 9)
        assertEquals(21, read("glitch.json").data[0].details!!.size)
    }
}
