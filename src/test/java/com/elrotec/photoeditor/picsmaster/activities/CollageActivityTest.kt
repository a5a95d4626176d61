/*
 * Drives CollageActivity as the picker opens it: setUp points Retrofit and AdsCache at StubServer,
 * clears the subscription flag and launches the screen with three solid-colour JPEGs. Each test
 * opens one editor through onEditor, works its lists by forcing a layout and clicking view
 * holders, or sends raw touches, then confirms with ivSave. save() presses the menu item and
 * decodes the file handed to ShareActivity. Results are checked at cell centres worked out from
 * the collage layout's own polygons, or by counting changed pixels against a snapshot taken first.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.android.providers.media.MediaProvider
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ai.data.AiEndpoints
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.assertNear
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.testServer
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.constants.Config as AppConfig
import com.elrotec.photoeditor.picsmaster.fragment.TextFragment
import com.elrotec.photoeditor.picsmaster.model.PerfectXTools
import com.elrotec.photoeditor.picsmaster.model.RingModel
import com.elrotec.photoeditor.picsmaster.perfectx.collage.MatrixUtils
import com.elrotec.photoeditor.picsmaster.perfectx.cropper.CropImageView
import com.elrotec.photoeditor.picsmaster.perfectx.text.PerfectTextPreview
import com.elrotec.photoeditor.picsmaster.utils.SaveFile
import com.elrotec.photoeditor.picsmaster.views.AspectRatio
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowEnvironment
import stubserver.StubServer
import java.io.File
import java.net.URL

/** The collage, opened as the picker opens it with three photos; each sub-job ends in the saved JPEG. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so Retrofit first reads the VM name after setUp() sets it.
@Config(application = android.app.Application::class, instrumentedPackages = ["retrofit2"])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollageActivityTest {
    /**
     * One application context for all helpers; a, paths and the grid getter are replaced each time
     * launch() runs.
     */
    private val ctx = RuntimeEnvironment.getApplication()
    private val colours = intArrayOf(Color.RED, Color.BLUE, Color.GREEN)
    private lateinit var paths: List<String>
    private lateinit var a: CollageActivity
    /**
     * A getter, so it reads the binding of whichever activity launch() built last.
     */
    private val grid get() = a.binding.gridView

    private fun bmp(w: Int, h: Int, c: Int) = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(c) }

    @Before
    fun setUp() {
        // Prepared before StubServer.start() and the launch, so Retrofit in this sandbox is set up
        // before the screen makes its first request.
        AiToolKit.androidRetrofit()
        StubServer.start()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // Sets the image base to AiEndpoints.imageBase, which the sticker test also reads through
        // AdsCache to fetch the same art the screen used.
        AdsCache(ctx).setInfo("", "", "", AiEndpoints.imageBase, false)
        // A static flag, so it is reset before every launch or an earlier test could leave it set.
        BaseActivity.isSubscribe = false
        launch()
    }

    /**
     * Cells 0, 1 and 2 are a red 800x600, a blue 600x800 and a green 500x500 JPEG, so each cell
     * can be identified by its colour in the saved picture.
     */
    private fun launch() {
        paths = listOf(800 to 600, 600 to 800, 500 to 500).mapIndexed { i, (w, h) ->
            File(ctx.filesDir, "c$i.jpg").apply { outputStream().use { bmp(w, h, colours[i]).compress(Bitmap.CompressFormat.JPEG, 95, it) } }.path
        }
        val intent = Intent(ctx, CollageActivity::class.java).putStringArrayListExtra("image_paths", ArrayList(paths))
            .putExtra("openCollage", true)
        a = Robolectric.buildActivity(CollageActivity::class.java, intent).setup().get()
        // Waits for both the loading view and the shimmer to go, which marks all three photos as
        // placed.
        waitUntil { a.binding.iView.visibility == View.GONE && a.binding.shimmy.shim.visibility == View.GONE }
    }

    private fun clickItem(list: RecyclerView, position: Int) {
        // Lays the list out 4000x400 exactly so that rows as far as position 10 get view holders;
        // without this, findViewHolderForAdapterPosition returns null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 400)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The first point is DOWN, the last is UP and any in between are MOVE, so passing the same
     * point twice makes a tap. All events carry time 0.
     */
    private fun touch(view: View, vararg points: Pair<Float, Float>) = points.forEachIndexed { i, (x, y) ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    /**
     * By default the polygon is computed for the grid's current size; centre() passes the saved
     * picture's size instead, so points match even if the two sizes differ.
     */
    private fun area(i: Int, w: Int = grid.width, h: Int = grid.height) =
        grid.collageLayout!!.areaPolygon(i, RectF(0f, 0f, w.toFloat(), h.toFloat()))

    /**
     * The average of the polygon's corners, used as a point inside the cell.
     */
    private fun middle(i: Int) = area(i).let { p -> p.map { it.x }.average().toFloat() to p.map { it.y }.average().toFloat() }

    private fun centre(i: Int, saved: Bitmap) = area(i, saved.width, saved.height)
        .let { p -> saved.getPixel(p.map { it.x }.average().toInt(), p.map { it.y }.average().toInt()) }

    /** Pixels (every 4th) that differ clearly between two pictures of the grid. */
    private fun changed(before: Bitmap, after: Bitmap) = (0 until after.width step 4).sumOf { x ->
        (0 until after.height step 4).count { y ->
            val p = before.getPixel(x, y); val q = after.getPixel(x, y)
            (0..2).any { Math.abs((p shr 8 * it and 0xff) - (q shr 8 * it and 0xff)) > 64 }
        }
    }

    @Test
    fun aPhotoThatWontLoadShowsAnImportErrorInsteadOfLoadingForever() {
        // The second photo does not exist, so loading must end with the import error instead of
        // the loading view staying up.
        val intent = Intent(ctx, CollageActivity::class.java).putExtra("openCollage", true)
            .putStringArrayListExtra("image_paths", arrayListOf(paths[0], File(ctx.filesDir, "gone.jpg").path))
        a = Robolectric.buildActivity(CollageActivity::class.java, intent).setup().get()
        waitUntil { a.binding.iView.visibility == View.GONE }
        assertEquals(ctx.getString(R.string.import_error), lastMessage())
    }

    /** Saves through the menu; checks ShareActivity gets a JPEG and returns its picture. */
    private fun save(): Bitmap {
        // Clears earlier started activities, so the wait below can only match the one this save
        // starts.
        shadowOf(a).clearNextStartedActivities()
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        var share: Intent? = null
        // The save finishes in the background, so the test polls until an activity is started.
        waitUntil { shadowOf(a).nextStartedActivity?.also { share = it } != null }
        assertEquals(ShareActivity::class.java.name, share!!.component!!.className)
        val bytes = File(share!!.getStringExtra("path")!!).readBytes()
        // The file's first two bytes must be the JPEG header, so the picture was saved as JPEG and
        // not another format.
        assertArrayEquals(byteArrayOf(-1, -40), bytes.copyOf(2))
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @Test
    fun threePhotosSaveASquareJpeg() {
        // The saved picture is square and as wide as the grid, with each cell's centre close to
        // that photo's colour.
        val saved = save()
        assertEquals(grid.width, saved.width)
        assertEquals(saved.width, saved.height)
        colours.forEachIndexed { i, c -> assertNear(c, centre(i, saved)) }
    }

    @Test
    fun layoutChoice() {
        a.onEditor(PerfectXTools.LAYER)
        clickItem(a.binding.rvLayer, 1)
        a.binding.ivSave.performClick()
        // The expected info is layout 1 for three photos with padding 6 and radian 15, the values
        // the collage applies on top of the chosen layout.
        val chosen = MatrixUtils.getCollageLayouts(3)[1].generateInfo().copy(padding = 6f, radian = 15f)
        assertEquals(chosen, grid.collageLayout!!.generateInfo())
        val saved = save()
        colours.forEachIndexed { i, c -> assertNear(c, centre(i, saved)) }
    }

    @Test
    fun borderAndCornerRadius() {
        a.onEditor(PerfectXTools.PADDING)
        // Border 30 moves cell 0's top-left corner to (30, 30). (15, 15) lies in the border; (34,
        // 34) is inside that corner but the radius of 60 rounds it off, so both stay black.
        a.binding.sbBorder.progress = 30
        a.binding.sbRadius.progress = 60
        a.binding.ivSave.performClick()
        val corner = area(0).let { p -> p.minOf { it.x } to p.minOf { it.y } }
        assertEquals(30f to 30f, corner)
        val saved = save()
        assertNear(Color.BLACK, saved.getPixel(15, 15))
        assertNear(Color.BLACK, saved.getPixel(34, 34))
        assertNear(Color.RED, centre(0, saved))
    }

    @Test
    fun ratio() {
        a.onEditor(PerfectXTools.RATIO)
        // Ratio item 10 gives 16:9: a 1080-pixel-wide save must be about 607.5 high, within one
        // pixel.
        clickItem(a.binding.rvRatio, 10)
        a.binding.ivSave.performClick()
        // Lets the main looper apply the new ratio to the grid before the save reads its size.
        shadowOf(Looper.getMainLooper()).idle()
        val saved = save()
        assertEquals(grid.width, saved.width)
        assertEquals(saved.width * 9 / 16f, saved.height.toFloat(), 1f)
    }

    /** Opens background entry [entry] and, for a list entry, its item [item]; commits and saves. */
    private fun background(entry: Int, item: Int? = null): Bitmap {
        a.onEditor(PerfectXTools.GRADIENT)
        val list = a.binding.rvItem.adapter
        clickItem(a.binding.rvMosaic, entry)
        if (item != null) {
            waitUntil { a.binding.rvItem.adapter !== list }
            val old = grid.background
            clickItem(a.binding.rvItem, item)
            waitUntil { grid.background !== old }
        }
        a.binding.ivSave.performClick()
        return save()
    }

    /**
     * Downloads the same webp the screen fetched from AiEndpoints.imageBase and reads (2, 2), to
     * compare with the same pixel of the save.
     */
    private fun served(image: String) =
        URL(AiEndpoints.imageBase + image + ".webp").openStream().use { BitmapFactory.decodeStream(it) }.getPixel(2, 2)

    /** The stand-in's lists stretched so the menu reaches a pattern entry (7 on) and its pattern group. */
    private fun longList(name: String): String {
        // Reads the file StubServer serves and repeats the first detail and the first data group
        // until each has 8, so entries 6 and 7 and item 1 exist in the menu.
        val root = JsonParser.parseString(File("stubs/stubserver/lists/$name.json").readText()).asJsonObject
        val data = root.getAsJsonArray("data")
        val details = data[0].asJsonObject.getAsJsonArray("details")
        while (details.size() < 8) details.add(details[0])
        while (data.size() < 8) data.add(data[0])
        return root.toString()
    }

    @Test
    fun backgroundColourGradientPatternPictureAndBlurredPhoto() {
        // Keeps the old base so finally can restore it and later tests get the normal lists again.
        val lists = System.getProperty("content.json.base")
        testServer("content.json.base") { path -> 200 to longList(path.substringAfterLast('/').substringBefore('.')) }
        try {
            // Launches again so the new screen loads its lists from the stretched server.
            launch()
            // Entry 2 is a plain colour (white); entries 5, 7 and 6 with item 1 must show the
            // served gradient, pattern and picture at the corner pixel.
            assertNear(Color.WHITE, background(2).getPixel(2, 2))
            assertNear(served("degrade/degrade-02"), background(5, 1).getPixel(2, 2))
            assertNear(served("ratioa/ratio-02"), background(7, 1).getPixel(2, 2))
            assertNear(served("background/background-02"), background(6, 1).getPixel(2, 2))

            a.onEditor(PerfectXTools.GRADIENT)
            clickItem(a.binding.rvMosaic, 0)
            val pick = shadowOf(a).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            // Answers the picker with the blue photo; it is blurred as a background, so its corner
            // is compared with a wider tolerance of 40.
            shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(paths[1]))))
            a.binding.ivSave.performClick()
            assertNear(Color.BLUE, save().getPixel(2, 2), 40)
        } finally {
            System.setProperty("content.json.base", lists)
        }
    }

    @Test
    fun paintStrokesStayInTheSavedFile() {
        a.onEditor(PerfectXTools.DRAW)
        // Paints a horizontal line through the middle of cell 0 from x=10 to x=310; the last point
        // is repeated so a MOVE reaches 310 before the UP.
        val y = middle(0).second
        touch(grid.brushDrawingView!!, 10f to y, 160f to y, 310f to y, 310f to y)
        a.binding.ivSave.performClick()
        // (120, y) lies on the stroke, so the saved picture must show white paint there over the
        // red cell.
        assertNear(Color.WHITE, save().getPixel(120, y.toInt()))
    }

    @Test
    fun textBecomesPartOfTheCollage() {
        // Snapshot of the grid before the text, to count the changes the text makes.
        val before = SaveFile.createBitmap(grid)
        a.onEditor(PerfectXTools.TEXT)
        shadowOf(Looper.getMainLooper()).idle()
        val root = (a.supportFragmentManager.findFragmentByTag(TextFragment.TAG) as TextFragment).requireView()
        root.findViewById<EditText>(R.id.tvEdit).setText("Hello")
        // Option 5 in the text fragment's list commits the typed text as a sticker on the grid.
        clickItem(root.findViewById(R.id.rvOptions), 5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello", (grid.stickers.single() as PerfectTextPreview).txt.text)
        a.binding.ivSave.performClick()
        // More than 20 sampled points must differ, so the text really is drawn into the saved
        // file.
        assertTrue(changed(before, save()) > 20)
    }

    @Test
    fun stickerFromTheListIsSaved() {
        val before = SaveFile.createBitmap(grid)
        a.onEditor(PerfectXTools.STICKER)
        clickItem(a.binding.eStickers, 0)
        clickItem(a.binding.rvSticker, 0)
        waitUntil { grid.stickers.isNotEmpty() }
        // The sticker's centre is read before saving, for the colour check below.
        val centre = grid.stickers.single().mappedCenterPoint
        a.binding.ivSave.performClick()
        val saved = save()
        assertTrue(changed(before, saved) > 100)
        // Full opacity: the saved sticker shows the served sticker's own colour, not one blended with the cell under it.
        val image = Gson().fromJson(AppConfig.iResource(ctx, "sticker.json"), RingModel::class.java).data[0].details!![0].image
        val art = URL(AdsCache(ctx).aiPerfect + image).openStream().use { BitmapFactory.decodeStream(it) }
        assertNear(art.getPixel(art.width / 2, art.height / 2), saved.getPixel(centre.x.toInt(), centre.y.toInt()))
    }

    @Test
    fun cellEditedInTheEditorThenCropped() {
        // A DOWN and UP at cell 0's centre select it, which shows the cell tools.
        touch(grid, middle(0), middle(0))
        assertEquals(View.VISIBLE, a.binding.mTools.visibility)

        a.onEditor(PerfectXTools.EDIT)
        val toEditor = shadowOf(a).nextStartedActivityForResult.intent
        // The selected cell's own bitmap is handed to the editor through AiPerfect.mainBitmap, the
        // same object and not a copy.
        assertSame((grid.grid!!.drawable as BitmapDrawable).bitmap, AiPerfect.mainBitmap)
        val editor = Robolectric.buildActivity(EditorActivity::class.java, toEditor).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Replaces the picture with yellow and saves; the editor's result is passed back to the
        // collage by hand, as Robolectric does not return it on its own.
        editor.binding.perfectView.setImageSource(bmp(300, 300, Color.YELLOW))
        editor.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        shadowOf(a).receiveResult(toEditor, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        a.onEditor(PerfectXTools.CROP)
        val toCropper = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals("Collage", toCropper.getStringExtra("open"))
        val cropper = Robolectric.buildActivity(CropperActivity::class.java, toCropper).setup().get()
        waitUntil { cropper.findViewById<CropImageView>(R.id.croppy).croppedImage != null }
        // A 1:2 crop must leave the cell about twice as tall as it is wide, within 2 pixels, and
        // cell 0 must still show the yellow from the editor.
        cropper.onCropSelected(AspectRatio(1, 2))
        cropper.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        waitUntil { shadowOf(cropper).resultIntent != null }
        shadowOf(a).receiveResult(toCropper, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        val cell = (grid.grid!!.drawable as BitmapDrawable).bitmap
        assertEquals(cell.width * 2f, cell.height.toFloat(), 2f)

        assertNear(Color.YELLOW, centre(0, save()))
    }

    @Test
    fun backWithACellSelectedClosesTheCellTools() {
        // Tapping cell 1 selects it; back must clear the selection and swap the cell tools for the
        // main tools, without leaving the screen.
        touch(grid, middle(1), middle(1))
        assertEquals(View.VISIBLE, a.binding.mTools.visibility)
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals(null, grid.grid)
        assertEquals(View.GONE, a.binding.mTools.visibility)
        assertEquals(View.VISIBLE, a.binding.tools.visibility)
    }

    @Test
    fun failedSaveSaysSoAndDropsTheLoadingView() {
        // With storage unmounted the save fails: the error message must show, the loading view
        // must go and ShareActivity must not start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        waitUntil { lastMessage() == a.getString(R.string.Something_went_wrong) }
        assertEquals(View.GONE, a.binding.iView.visibility)
        assertEquals(null, shadowOf(a).nextStartedActivity)
    }
}
