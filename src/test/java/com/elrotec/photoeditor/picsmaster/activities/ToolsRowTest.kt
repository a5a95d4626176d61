/*
 * Drives the three file tools, Compress, Convert and Resize, from a picked file path down to the
 * file handed to ShareActivity. Each test writes a fresh blank JPEG into filesDir, starts the
 * screen with AiToolKit.start, waits for its progress view to hide, sets the tool's controls, and
 * then calls save(). save() presses the menu's save item and reads the bytes at the "path" extra
 * of the next activity started. The results are checked only by their leading signature bytes and
 * their decoded width and height, never by pixel content.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.android.providers.media.MediaProvider
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.start
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Compress, Convert and Resize, each started as the picker starts it, down to the file it saves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsRowTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun storage() {
        // Saving needs mounted external storage. Without this the tools would see no storage to
        // write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Registers MediaProvider under MediaStore's authority, so inserts into the media store
        // resolve inside the test.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // Every test starts as a non-subscriber.
        Cached(ctx).setSubscribe(false)
    }

    /**
     * The nanoTime suffix gives each call its own file. The pixels are all zero, so only the size
     * and format of the image matter to the tests.
     */
    private fun photo(w: Int, h: Int) = File(ctx.filesDir, "in${System.nanoTime()}.jpg").apply {
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** Saves through the menu and returns the bytes of the file ShareActivity is given. */
    private fun save(screen: Activity, ready: () -> Boolean): ByteArray {
        // Waits for the screen to finish loading first. resizeRefusesEmptyZeroAndOver7000 shows
        // that pressing save before processing only shows a message and starts nothing.
        waitUntil(done = ready)
        screen.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        var share: Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept the first time it is
        // non-null.
        waitUntil { shadowOf(screen).nextStartedActivity?.also { share = it } != null }
        // The started activity must be ShareActivity. Its "path" extra names the file that was
        // written.
        assertEquals(ShareActivity::class.java.name, share!!.component!!.className)
        return File(share!!.getStringExtra("path")!!).readBytes()
    }

    /**
     * Decodes the bytes and returns the image's width to its height.
     */
    private fun size(bytes: ByteArray) = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).let { it.width to it.height }

    /**
     * copyOf(2) keeps the first two bytes, so this checks the format signature and nothing else.
     */
    private fun assertJpeg(bytes: ByteArray) = assertArrayEquals(byteArrayOf(-1, -40), bytes.copyOf(2))

    /** Types [value] into the dimension dialog that [field] opens. */
    private fun enter(screen: ResizeActivity, field: Int, value: String) {
        screen.findViewById<View>(field).performClick()
        // The dialog that the click just opened. tvEdit takes the typed value and tvConfirm
        // applies it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.tvEdit).setText(value)
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
    }

    @Test
    fun compressKeepsAspectInsideTheScaledBox() {
        // The 4000x3000 input is well above the expected output, so the scaling is visible in the
        // result.
        val screen = start(CompressActivity::class.java, photo(4000, 3000)).get()
        screen.findViewById<SeekBar>(R.id.sbPerc).progress = 50
        val bytes = save(screen) { screen.findViewById<View>(R.id.prog).visibility != View.VISIBLE }
        assertJpeg(bytes)
        // 1280 to 960 keeps the input's 4:3 ratio (4000:3000), as the test name says.
        assertEquals(1280 to 960, size(bytes))
    }

    @Test
    fun convertToPngWritesPng() {
        val screen = start(ConvertActivity::class.java, photo(300, 200)).get()
        screen.findViewById<View>(R.id.tvPng).performClick()
        // Convert and Resize show progress in eProgressing, while Compress uses prog.
        val bytes = save(screen) { screen.findViewById<View>(R.id.eProgressing).visibility != View.VISIBLE }
        // The first four bytes end in the letters PNG, so a JPEG input came out as PNG, and its
        // 300x200 size is unchanged.
        assertArrayEquals(byteArrayOf(-119, 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
        assertEquals(300 to 200, size(bytes))
    }

    @Test
    fun resizeToExactWidthAndHeight() {
        val screen = start(ResizeActivity::class.java, photo(1000, 750)).get()
        val idle = { screen.findViewById<View>(R.id.eProgressing).visibility != View.VISIBLE }
        // Dimensions are entered only after loading ends, so the dialogs apply to the loaded
        // photo.
        waitUntil(done = idle)
        enter(screen, R.id.tvWidth, "640")
        enter(screen, R.id.tvHeight, "640")
        screen.findViewById<View>(R.id.tvCompress).performClick()
        val bytes = save(screen, idle)
        assertJpeg(bytes)
        // Both sides were entered, so the 1000x750 input ends at exactly 640x640. The aspect ratio
        // is not kept in this case.
        assertEquals(640 to 640, size(bytes))
    }

    @Test
    fun resizeByPercentageOfTheOriginal() {
        val screen = start(ResizeActivity::class.java, photo(1000, 750)).get()
        val idle = { screen.findViewById<View>(R.id.eProgressing).visibility != View.VISIBLE }
        waitUntil(done = idle)
        val bar = screen.findViewById<SeekBar>(R.id.sbPerc)
        bar.progress = 50
        // Setting progress in code does not fire onStopTrackingTouch, so the listener is called by
        // hand. 50 percent of 1000x750 gives 500x375.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        screen.findViewById<View>(R.id.tvCompress).performClick()
        assertEquals(500 to 375, size(save(screen, idle)))
    }

    @Test
    fun resizeRefusesEmptyZeroAndOver7000() {
        val screen = start(ResizeActivity::class.java, photo(100, 100)).get()
        waitUntil { screen.findViewById<View>(R.id.eProgressing).visibility != View.VISIBLE }
        val compress = screen.findViewById<View>(R.id.tvCompress)
        // With nothing entered, the result is no_change. Width 0 then gives invalid_number, and
        // width 8000 with height 50 gives max_pixel.
        compress.performClick()
        assertEquals(screen.getString(R.string.no_change), lastMessage())
        enter(screen, R.id.tvWidth, "0")
        enter(screen, R.id.tvHeight, "50")
        compress.performClick()
        assertEquals(screen.getString(R.string.invalid_number), lastMessage())
        enter(screen, R.id.tvWidth, "8000")
        compress.performClick()
        assertEquals(screen.getString(R.string.max_pixel), lastMessage())
        // No resize has run, so saving only shows image_is_not_processed_yet.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        waitUntil { lastMessage() == screen.getString(R.string.image_is_not_processed_yet) }
        // No activity was started, so no file reached ShareActivity.
        assertTrue(shadowOf(screen).nextStartedActivity == null)
    }

    @Test
    fun withoutAPathEachToolSaysNoFileAndCloses() {
        for (type in listOf(CompressActivity::class.java, ConvertActivity::class.java, ResizeActivity::class.java)) {
            // Clears earlier toasts so that lastMessage() reflects only this screen.
            ShadowToast.reset()
            // The intent has no path extra. Each of the three screens must show no_file and finish
            // on its own.
            val screen = Robolectric.buildActivity(type, Intent(ctx, type)).setup().get()
            assertEquals(screen.getString(R.string.no_file), lastMessage())
            assertTrue(screen.isFinishing)
        }
    }
}
