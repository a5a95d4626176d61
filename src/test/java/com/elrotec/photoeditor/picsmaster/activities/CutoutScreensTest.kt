/*
 * Drives the cut-out screens (erase, background, backdrop, drip, neon, pattern, portrait,
 * silhouette, sky, overlay, mirror and profile) against a local stub server and checks the images
 * they save. setUp points the app's network and remote config at StubServer, marks the user as
 * subscribed and sets the device's GL version. It does all this before any screen starts. Photos
 * are handed over either through AiPerfect.mainBitmap or, when a test says it opens from home, as
 * a file path. The screens load their images on background work, so each test waits for a visible
 * change before it clicks or saves. save then checks the finishing result and returns the new
 * mainBitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import org.junit.Assert.assertFalse

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [Tools1Kit.PlainGpuImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class CutoutScreensTest {
    private val ctx = AiToolKit.ctx

    @Before
    fun setUp() {
        // The Retrofit setup must come before remote config is read, so that later requests reach
        // the stub server.
        AiToolKit.androidRetrofit()
        val base = StubServer.start()
        (ctx as AiPerfect).initializeFirebaseRemoteConfig()
        // Waits until the remote config fetch has stored a base address that starts with the stub
        // server's. Screens opened before this would ask another host.
        waitUntil { AdsCache(ctx).aiPerfect.startsWith(base) }
        // A subscriber sees every row unlocked. lockedNeonItemsAskNonSubscriber turns this back
        // off for itself.
        Cached(ctx).setSubscribe(true)
        shadowOf(ctx.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    /** A white photo with a red person in its middle half. */
    private fun picture(w: Int = 120, h: Int = 90, top: Int = Color.WHITE, bottom: Int = top) =
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
            // Fills the top half with `top` and the rest with `bottom`.
            for (y in 0 until h) for (x in 0 until w) setPixel(x, y, if (y < h / 2) top else bottom)
            // The red figure is drawn only on a plain photo. With the default 120 by 90 it covers
            // x 30 to 89 and y 22 to 66, so the middle pixel is red and the corners are white.
            if (top == bottom) for (x in w / 4 until w * 3 / 4) for (y in h / 4 until h * 3 / 4) setPixel(x, y, Color.RED)
        }

    /** Starts [type] as the editor does (mainBitmap) or, with [home], as the picker does (image_path). */
    private fun <T : Activity> open(type: Class<T>, tag: String, home: Boolean = false, photo: Bitmap = picture()): T {
        // "isFromHome" tells the screen to open the editor after it saves, which save(home = true)
        // checks.
        val intent = Intent(ctx, type).putExtra("open", tag).putExtra("isFromHome", home)
        // Picker path: the photo goes in as a file on disk rather than the shared bitmap, and the
        // `photo` argument is not used.
        if (home) intent.putExtra("image_path", AiToolKit.photo(120, 90, Color.WHITE, Color.RED).absolutePath)
        else AiPerfect.mainBitmap = photo
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Null when the view shows no drawable or one that is not a bitmap, so it can be polled until
     * an image arrives.
     */
    private fun Activity.image(id: Int): Bitmap? = (findViewById<ImageView>(id).drawable as? BitmapDrawable)?.bitmap

    private fun Activity.row(id: Int, position: Int): View {
        val list = findViewById<RecyclerView>(id)
        // The adapter fills in later, so the wanted row must exist before it can be laid out.
        waitUntil { (list.adapter?.itemCount ?: 0) > position }
        // Measuring and laying out the list at 4000 by 400 lets the list create view holders for
        // the first rows. findViewHolderForAdapterPosition returns null for rows that are not laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Activity.click(id: Int, position: Int) = row(id, position).performClick()

    /** Saves; the composed image comes back in mainBitmap with done=done (and opens the editor from home). */
    private fun save(a: Activity, home: Boolean = false): Bitmap {
        // Kept so the result can be checked as a new bitmap, not the one passed in.
        val before = AiPerfect.mainBitmap
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("done", shadowOf(a).resultIntent.getStringExtra("done"))
        // Pops the next started activity. Any earlier started intent must already be consumed, as
        // the neon test does.
        if (home) assertEquals(EditorActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        return AiPerfect.mainBitmap!!.also { assertNotSame(before, it) }
    }

    private fun Bitmap.top() = getPixel(width / 2, 2)
    private fun Bitmap.middle() = getPixel(width / 2, height / 2)

    /** Erase as Neon opens it, on a 300x200 photo, once its editing view is in place. */
    private fun openErase(): EraseActivity {
        // The erase screen reads its photo from this static field, not from the intent.
        EraseActivity.originalBitmap = picture(300, 200)
        // Cleared so that the later reads can only see the result of this run.
        NeonActivity.eraseResult = null
        val a = Robolectric.buildActivity(EraseActivity::class.java, Intent(ctx, EraseActivity::class.java).putExtra("open", "Neon")).setup().get()
        // The editing view counts as in place once mainRel holds two children. eraseView and its
        // bitmap are only usable after that.
        waitUntil { a.binding.mainRel.childCount == 2 }
        return a
    }

    @Test
    fun eraseStrokeLeavesAlphaZeroUnderTheTouch() {
        val a = openErase()
        val edit = a.eraseView.finalBitmap!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Taps at half the bitmap's width and height in view coordinates. For the 300 by 200
            // photo the saved pixel (150, 100) must become fully transparent.
            a.eraseView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, edit.width / 2f, edit.height / 2f, 0))
        }
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        val out = NeonActivity.eraseResult!!
        assertEquals(300, out.width)
        assertEquals(0, Color.alpha(out.getPixel(150, 100)))
        // A corner far from the tap keeps the photo's white.
        assertEquals(Color.WHITE, out.getPixel(5, 5))
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun eraseAutoClearsThePlainGroundAndKeepsTheFigure() {
        val a = openErase()
        a.binding.ivAI.performClick()
        // The AI button hides itself when the automatic cut is done.
        waitUntil { a.binding.ivAI.visibility == View.GONE }
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        val out = NeonActivity.eraseResult!!
        // Both corners of the plain white ground are cleared, while the red figure in the middle
        // stays opaque.
        assertEquals(0, Color.alpha(out.getPixel(10, 10)))
        assertEquals(0, Color.alpha(out.getPixel(290, 190)))
        assertEquals(Color.RED, out.getPixel(150, 100))
    }

    @Test
    fun eraseWithoutImageReportsAndCloses() {
        EraseActivity.originalBitmap = null
        // Built without an intent and with no photo, the screen reports import_error and finishes
        // by itself.
        val a = Robolectric.buildActivity(EraseActivity::class.java).setup().get()
        waitUntil { a.isFinishing }
        assertEquals(ctx.getString(R.string.import_error), AiToolKit.lastMessage())
    }

    @Test
    fun backgroundRowPutsServerImageBehindCutout() {
        val a = open(BackgroundActivity::class.java, "Backdrop")
        waitUntil { a.image(R.id.ivBg) != null }
        val first = a.image(R.id.ivBg)
        // Row 1 asks the server for another background. The wait compares by identity, since only
        // a new bitmap object shows that it arrived.
        a.click(R.id.rvStyle, 1)
        waitUntil { a.image(R.id.ivBg) !== first }
        val out = save(a)
        // The top middle of the saved image shows the background, and the middle still shows the
        // red cut-out over it.
        assertEquals(a.image(R.id.ivBg)!!.getPixel(0, 0), out.top())
        AiToolKit.assertNear(Color.RED, out.middle())
    }

    @Test
    fun backdropFromHomeSetsBothLayersAndOpensEditor() {
        val a = open(BackdropActivity::class.java, "Drop", home = true)
        waitUntil { a.image(R.id.ivBg) != null }
        a.click(R.id.rvStyle, 1)
        // From home, picking a row must fill the second background layer too before saving.
        waitUntil { a.image(R.id.ivBg2) != null }
        save(a, home = true)
    }

    @Test
    fun dripColourFillsBehindCutoutAndOpensEditorFromHome() {
        val a = open(DripActivity::class.java, "Drip", home = true)
        waitUntil { a.image(R.id.ivImage) != null }
        a.click(R.id.rvColor, 3)
        // The colour picked from row 3 is read back from the save button's background, and then
        // must show in the saved image's corner.
        val colour = (a.findViewById<View>(R.id.iSave).background as ColorDrawable).color
        assertEquals(colour, save(a, home = true).getPixel(1, 1))
    }

    @Test
    fun neonFromHomeKeepsHomeAfterEraseAndSaves() {
        val a = open(NeonActivity::class.java, "Neon", home = true)
        waitUntil { a.image(R.id.ivCover) != null }
        a.click(R.id.rvStyle, 1)
        waitUntil { a.image(R.id.ivFront) != null && a.image(R.id.ivBack) != null }
        // The erase menu starts EraseActivity for a result. The test builds that screen itself
        // from the started intent.
        a.onOptionsItemSelected(RoboMenuItem(R.id.mErase))
        val started = shadowOf(a).peekNextStartedActivityForResult().intent
        val erase = Robolectric.buildActivity(EraseActivity::class.java, started).setup().get()
        waitUntil { erase.binding.mainRel.childCount == 2 }
        erase.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        // Hands the erase screen's result code back to the neon screen, which then shows the erase
        // result as its cover, checked by identity.
        shadowOf(a).receiveResult(started, shadowOf(erase).resultCode, Intent())
        assertTrue(a.image(R.id.ivCover) === NeonActivity.eraseResult)
        // Pops the erase intent from the started queue so that save(home = true) finds the editor
        // start next.
        shadowOf(a).nextStartedActivity
        save(a, home = true)
    }

    @Test
    fun lockedNeonItemsAskNonSubscriber() {
        Cached(ctx).setSubscribe(false)
        // Clears stored neon unlocks so that the premium rows start locked.
        Cached.cleanNeon(ctx)
        val a = open(NeonActivity::class.java, "Neon")
        // Row 3 answers with the upgrade dialog, while row 4, marked with the premium badge, opens
        // UpgradeActivity instead.
        a.click(R.id.rvStyle, 3)
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeDialog)
        assertEquals(View.VISIBLE, a.row(R.id.rvStyle, 4).findViewById<View>(R.id.ivPremium).visibility)
        a.click(R.id.rvStyle, 4)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun savedBackgroundsFillTheirFrame() {
        // Backdrop is the tag for two different screens here. The tag and the class are passed
        // independently.
        for ((type, tag) in listOf(BackgroundActivity::class.java to "Backdrop", BackdropActivity::class.java to "Backdrop",
                SilhouetteActivity::class.java to "Filter", SkyActivity::class.java to "Exposure")) {
            val a = open(type, tag)
            waitUntil { a.image(R.id.ivBg) != null }
            val out = save(a)
            for ((x, y) in listOf(0 to 0, out.width - 1 to 0, 0 to out.height - 1, out.width - 1 to out.height - 1)) {
                // All four corners of each saved image must be fully opaque, with the class name
                // naming the failing screen.
                assertEquals(type.simpleName, 255, Color.alpha(out.getPixel(x, y)))
            }
        }
    }

    @Test
    fun patternDegradeRowBecomesSquareBackground() {
        val a = open(PatternActivity::class.java, "Pattern")
        waitUntil { a.image(R.id.iBg) != null }
        // Option row 2 followed by colour row 1 must end with a bitmap, not a plain colour, behind
        // the square.
        a.click(R.id.rvOptions, 2)
        a.click(R.id.rvColor, 1)
        waitUntil { a.findViewById<View>(R.id.iSquare).background is BitmapDrawable }
        save(a)
    }

    @Test
    fun portraitRowSwapsBothArtLayers() {
        val a = open(PortraitActivity::class.java, "Portrait")
        // The cut-out must be ready in the static noBgBitmap and shown on the screen before a row
        // is picked.
        waitUntil { PortraitActivity.noBgBitmap != null && a.image(R.id.ivImage) === PortraitActivity.noBgBitmap }
        val back = a.findViewById<ImageView>(R.id.ivBack).drawable
        a.click(R.id.rvBg, 1)
        waitUntil { a.findViewById<ImageView>(R.id.ivBack).drawable !== back }
        // The front art layer arrives as a 256-wide bitmap.
        assertEquals(256, a.image(R.id.ivFront)!!.width)
        // The art lies over the cut-out: the red person shows through it.
        AiToolKit.assertNear(Color.RED, save(a).middle())
    }

    @Test
    fun silhouetteTintsCutoutBlackOverSky() {
        val a = open(SilhouetteActivity::class.java, "Filter")
        waitUntil { a.findViewById<ImageView>(R.id.ivTint).colorFilter != null && a.image(R.id.ivBg) != null }
        val out = save(a)
        assertEquals(Color.BLACK, out.middle())
        assertEquals(a.image(R.id.ivBg)!!.getPixel(0, 0), out.top())
    }

    @Test
    fun skyBandBecomesTransparentAndNewSkyShows() {
        // Two different colours for top and bottom, so the photo has no red figure, only a sky
        // band over ground.
        val a = open(SkyActivity::class.java, "Exposure", photo = picture(120, 90, Color.rgb(40, 110, 230), Color.rgb(70, 90, 30)))
        // Waits until the top of the cover has turned transparent and a new sky is loaded.
        waitUntil { a.image(R.id.ivCover)?.let { Color.alpha(it.top()) == 0 } == true && a.image(R.id.ivBg) != null }
        val cover = a.image(R.id.ivCover)!!
        // The row just above the bottom edge must stay opaque: only the sky band is cut.
        assertEquals(255, Color.alpha(cover.getPixel(cover.width / 2, cover.height - 2)))
        assertEquals(a.image(R.id.ivBg)!!.getPixel(0, 0), save(a).top())
    }

    @Test
    fun overlayRowBlendsServerTexture() {
        val a = open(OverlayActivity::class.java, "Exposure")
        waitUntil { a.image(R.id.ivEffect) != null }
        val first = a.image(R.id.ivEffect)
        a.click(R.id.rvStyle, 1)
        waitUntil { a.image(R.id.ivEffect) !== first }
        save(a)
    }

    @Test
    fun mirror3dReturnsSquareImage() {
        val a = open(MirrorActivity::class.java, "Mirror", photo = picture(200, 100))
        // Option row 1 followed by style row 3 gives the 3D mirror, whose result must be square
        // even from a 200 by 100 photo.
        a.click(R.id.rvOptions, 1)
        a.click(R.id.recyclerViewStyle, 3)
        val out = save(a)
        assertEquals(out.width, out.height)
        // The overlay lies over the photo: the photo shows around it.
        AiToolKit.assertNear(Color.WHITE, out.getPixel(2, 2))
        assertNotEquals(out.getPixel(2, 2), out.middle())
    }

    @Test
    fun profileRowSetsFrameThatRotates() {
        val a = open(ProfileActivity::class.java, "Profile", home = true)
        waitUntil { a.image(R.id.iBg) != null }
        val first = a.image(R.id.iBg)
        a.click(R.id.rvBg, 1)
        waitUntil { a.image(R.id.iBg) !== first }
        // Progress 100 must turn the frame view by 360 degrees.
        a.findViewById<SeekBar>(R.id.sbRotate).progress = 100
        assertEquals(360f, a.findViewById<View>(R.id.iBg).rotation)
        assertNotEquals(0, save(a, home = true).width)
    }

    @Test
    fun eraseTapsBeforeItsPhotoIsInPlaceAreIgnored() {
        EraseActivity.originalBitmap = picture(300, 200)
        // No wait for mainRel here, so the buttons and the save arrive before the editing view
        // exists and must do nothing.
        val a = Robolectric.buildActivity(EraseActivity::class.java).setup().get()
        for (button in listOf(a.binding.iUndo, a.binding.iRedo, a.binding.ivInside, a.binding.ivAI)) button.performClick()
        a.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        // The save was ignored, so the screen stays open.
        assertFalse(a.isFinishing)
    }
}
