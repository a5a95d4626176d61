/*
 * Checks the main editor screen. It shows the shared AiPerfect.mainBitmap, hands it to tool
 * screens and takes their results back, keeps undo and redo, and flattens stickers and text on
 * save. It also routes the final save to sharing or back to a collage. open puts the photo into
 * mainBitmap and starts the screen with done=done plus any extras. idle and waitFor run the main
 * looper so that posted work and background results can land. Robolectric's started-activity queue
 * is read both with peek (leaves the intent queued) and with next (removes it).
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.media.MediaProvider
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.adapters.PerfectToolsAdapter
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.dialog.ExitDialog
import com.elrotec.photoeditor.picsmaster.fragment.TextFragment
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectTextPreview
import com.elrotec.photoeditor.picsmaster.perfectx.editor.PerfectEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorActivityTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * A small 40 by 30 bitmap in one colour, so single pixels show which image is current.
     */
    private fun bmp(color: Int) = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * Advances the paused main looper by `ms`, which runs any posted work due in that time.
     */
    private fun idle(ms: Long = 350) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for work on background dispatchers, running the main looper meanwhile. */
    private fun waitFor(what: () -> Boolean) {
        // At most 300 rounds of 50 ms looper time plus 20 ms real sleep. The sleep lets background
        // threads move on between checks.
        repeat(300) {
            idle(50)
            if (what()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 400)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun open(image: Bitmap = bmp(Color.RED), extra: Intent.() -> Unit = {}): EditorActivity {
        AiPerfect.mainBitmap = image
        // "done" marks the photo as a finished result, so the editor opens it as its current
        // image.
        val intent = Intent(ctx, EditorActivity::class.java).putExtra("done", "done").apply(extra)
        val activity = Robolectric.buildActivity(EditorActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun doneResultOpensAsCurrentImage() {
        val image = bmp(Color.RED)
        val a = open(image)
        assertSame(image, a.binding.perfectView.currentBitmap)
        assertEquals(View.GONE, a.binding.iView.visibility)
    }

    @Test
    fun canvasWithThePhotoIsShown() {
        val a = open()
        assertTrue(a.binding.perfectView.isShown)
    }

    @Test
    fun toolGetsImageAndItsResultIsTakenBack() {
        val a = open()
        a.onEditor(PerfectXTools.FILTER)
        val started = shadowOf(a).peekNextStartedActivityForResult().intent
        assertEquals(FilterActivity::class.java.name, started.component!!.className)
        assertEquals("Filter", started.getStringExtra("open"))
        // Before the tool starts, the editor puts its current bitmap into mainBitmap, which the
        // tool screen reads.
        assertSame(a.binding.perfectView.currentBitmap, AiPerfect.mainBitmap)
        val result = bmp(Color.BLUE)
        AiPerfect.mainBitmap = result
        // A RESULT_OK with done=done makes the editor take the new mainBitmap as its current
        // image.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("done", "done"))
        idle()
        assertSame(result, a.binding.perfectView.currentBitmap)
    }

    @Test
    fun undoAfterNewImageDropsTheRedoTail() {
        val a = open()
        val view = a.binding.perfectView
        // Green is pushed over red, and undo returns to red.
        view.setImageSource(bmp(Color.GREEN))
        a.binding.iUndo.performClick()
        assertEquals(Color.RED, view.currentBitmap!!.getPixel(1, 1))
        // A new image after an undo must drop green from the redo list, so redo comes back to blue
        // rather than green.
        view.setImageSource(bmp(Color.BLUE))
        a.binding.iUndo.performClick()
        a.binding.iRedo.performClick()
        assertEquals(Color.BLUE, view.currentBitmap!!.getPixel(1, 1))
    }

    @Test
    fun stickerIsAddedThenFlattened() {
        val a = open()
        val before = a.binding.perfectView.currentBitmap
        a.onEditor(PerfectXTools.STICKER)
        // Stands in for the sticker picker and adds one green sticker to the canvas.
        StickerBackgroundCallback(a).onGetBitmap(bmp(Color.GREEN))
        assertEquals(1, a.binding.perfectView.stickers.size)
        a.binding.ivSave.performClick()
        // Flattening finishes off the main thread. The sticker list empties only once the sticker
        // has been drawn into a new current bitmap.
        waitFor { a.binding.perfectView.stickers.isEmpty() }
        assertNotSame(before, a.binding.perfectView.currentBitmap)
    }

    @Test
    fun savedStickerKeepsFullOpacity() {
        val a = open()
        a.onEditor(PerfectXTools.STICKER)
        StickerBackgroundCallback(a).onGetBitmap(bmp(Color.GREEN))
        a.binding.ivSave.performClick()
        waitFor { a.binding.perfectView.stickers.isEmpty() }
        val saved = a.binding.perfectView.currentBitmap!!
        // The sticker lands in the middle and must keep pure green, with no alpha blended over the
        // red photo.
        assertEquals(Color.GREEN, saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun proStickerAsksForUpgrade() {
        // Unsubscribed, so the sticker in row 2 is locked behind the pro check.
        BaseActivity.isSubscribe = false
        val a = open()
        a.onEditor(PerfectXTools.STICKER)
        clickItem(a.binding.eStickers, 2)
        assertEquals(View.VISIBLE, a.binding.checkPro.visibility)
        a.binding.tvBuy.performClick()
        assertEquals(UpgradeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun typedTextBecomesTextSticker() {
        val a = open()
        a.onEditor(PerfectXTools.TEXT)
        idle()
        val root = (a.supportFragmentManager.findFragmentByTag(TextFragment.TAG) as TextFragment).requireView()
        root.findViewById<EditText>(R.id.tvEdit).setText("Hello")
        // Option row 5 turns the typed text into a sticker on the canvas.
        clickItem(root.findViewById(R.id.rvOptions), 5)
        idle()
        val sticker = a.binding.perfectView.stickers.single() as PerfectTextPreview
        assertEquals("Hello", sticker.txt.text)
    }

    @Test
    fun backgroundAndBackdropRowsOpenTheirScreens() {
        fun opens(a: EditorActivity, tools: RecyclerView, name: Int): String {
            // Finds the row by its string resource id rather than by position. first throws if no
            // row has that name.
            val row = (0 until tools.adapter!!.itemCount).first { (tools.adapter as PerfectToolsAdapter).list[it].name == name }
            clickItem(tools, row)
            // This call removes the intent from the queue, so the second call sees only its own
            // start.
            return shadowOf(a).nextStartedActivityForResult.intent.component!!.className
        }
        val a = open()
        a.onEditor(PerfectXTools.E_TOOLS)
        assertEquals(BackgroundActivity::class.java.name, opens(a, a.binding.rlTools, R.string.background))
        // The collage strip's Backdrop row opens the backdrop screen too.
        val collage = open { putExtra("openCollage", true) }
        assertEquals(BackdropActivity::class.java.name, opens(collage, collage.binding.recyclerViewTools, R.string.backdrop))
    }

    @Test
    fun cutoutStartsEraseWithCurrentImage() {
        val a = open()
        a.onEditor(PerfectXTools.CUTOUT)
        val started = shadowOf(a).peekNextStartedActivityForResult().intent
        assertEquals(EraseActivity::class.java.name, started.component!!.className)
        assertEquals("Cutout", started.getStringExtra("open"))
        // Erase gets the very same bitmap object through its static field, not a copy.
        assertSame(a.binding.perfectView.currentBitmap, EraseActivity.originalBitmap)
    }

    @Test
    fun subscribedSaveSharesSavedFile() {
        // A media provider and mounted storage are needed before saving can write the file whose
        // path is shared.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        Cached(ctx).setSubscribe(true)
        val a = open()
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        // The share screen starts only after the background save has finished.
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val share = shadowOf(a).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertTrue(File(share.getStringExtra("path")!!).exists())
    }

    @Test
    fun collageSaveReturnsImage() {
        val a = open { putExtra("openCollage", true) }
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("done", shadowOf(a).resultIntent.getStringExtra("done"))
        // A collage save hands the current bitmap back through mainBitmap and finishes, without
        // writing a file.
        assertSame(a.binding.perfectView.currentBitmap, AiPerfect.mainBitmap)
        assertTrue(a.isFinishing)
    }

    @Test
    fun backShowsExitDialog() {
        val a = open()
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog() is ExitDialog)
    }

    @Test
    fun savedStickerIsCroppedToItsContentUpToTheLastRowAndColumn() {
        // A 10 by 10 transparent bitmap with only its last pixel set, so the crop bounds must
        // include the final row and column.
        val sticker = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { setPixel(9, 9, Color.RED) }
        val cropped = PerfectEditor.removeTransparency(sticker)
        assertEquals(1, cropped.width)
        // Only pixel (9, 9) has content, so the crop is 1 by 1 and holds that red pixel.
        assertEquals(1, cropped.height)
        assertEquals(Color.RED, cropped.getPixel(0, 0))
    }
}
