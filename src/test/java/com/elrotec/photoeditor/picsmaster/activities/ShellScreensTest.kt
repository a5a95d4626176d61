/*
 * Covers the app shell with Robolectric: the start screen's routing, the intro and permission
 * screens, home's rows and header buttons, the photo picker's folders and routes, the saved-works
 * list, and the share screen. setUp starts the stub server, marks the app as rated, empties
 * FileProvider's static root cache and drains the main looper. The helpers start activities,
 * advance the looper, step past Dexter's permission screen, click list rows after forcing a large
 * layout, check that views sit wholly on screen without overlapping, and add photos to MediaStore
 * with rising times. Each test then follows a route by reading the next started intent.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.elrotec.photoeditor.picsmaster.AiPerfect
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ads.AdsCache
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.dialog.AccountLoginDialog
import com.elrotec.photoeditor.picsmaster.ai.tools.*
import com.elrotec.photoeditor.picsmaster.ai.user.UserSettingsActivity
import com.elrotec.photoeditor.picsmaster.utils.PermissionUtils
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Start to Home, the picker, works and share (gaps/shell.md J1-J8). */
@RunWith(RobolectricTestRunner::class)
class ShellScreensTest {
    private val ctx = AiToolKit.ctx

    @Before
    fun setUp() {
        stubserver.StubServer.start()
        Cached.setHasRated(ctx, true)
        // FileProvider keeps its roots in a static map; each test has its own temporary storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        idle()
    }

    /**
     * idleFor runs the main-looper tasks that fall due within ms of advanced clock time. The
     * default of 0 runs only what is already due. Callers pass 500 or 2500 so that delayed posts
     * fire.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Grants both the media-image and camera permissions. Tests that expect the permission screen
     * call this only after checking that route.
     */
    private fun grant() = shadowOf(ctx).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The idle
     * afterwards runs the work it posted while starting.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(ctx, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The screen [activity] starts next, answering Dexter's permission screen on the way. */
    private fun next(activity: Activity): Intent? {
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        // If the next intent does not target DexterActivity, it is returned as is, null included.
        // Otherwise Dexter's screen is built and set up, and whatever the activity starts after it
        // is returned.
        if (intent?.component?.className != DexterActivity::class.java.name) return intent
        Robolectric.buildActivity(DexterActivity::class.java, intent).setup()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    private fun click(list: RecyclerView, position: Int, view: (View) -> View = { it }) {
        // Measures and lays the list out at 4000 by 40000 pixels, so the row being clicked is
        // bound even far down the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 40000)
        // The view lambda picks the child that holds the click listener, such as ctxTools or
        // ivImage. By default the row itself is clicked. The !! fails the test if the row was
        // never bound.
        view(list.findViewHolderForAdapterPosition(position)!!.itemView).performClick()
    }

    /** Each view is shown whole inside the window of [activity], at its phone size; none overlaps another. */
    private fun assertOnScreen(activity: Activity, vararg ids: Int) {
        val rects = ids.map { id ->
            val view = activity.findViewById<View>(id)
            val rect = Rect()
            val name = ctx.resources.getResourceEntryName(id)
            // Each view must be shown, have a non-zero size and have a visible rect. The resource
            // entry name labels any failure.
            assertTrue(name, view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(rect))
            // The visible rect must match the view's full size, so a view clipped by the window or
            // by a parent fails.
            assertEquals(name, view.width to view.height, rect.width() to rect.height())
            name to rect
        }
        // Checks every pair of views and skips a view paired with itself. Rect.intersects needs a
        // shared interior, so views that only touch at an edge still pass.
        for ((a, ra) in rects) for ((b, rb) in rects) assertTrue("$a overlaps $b", a == b || !Rect.intersects(ra, rb))
    }

    @Test
    fun appLoadsRemoteConfigAndClearsAdUnlocks() {
        val ads = AdsCache(ctx)
        // These values are what the stub server's remote config is expected to supply.
        assertEquals("stub-app-open", ads.admobAppOpen)
        assertEquals("support@example.com", ads.getContact())
        assertTrue(ads.getAiToolChoice() == true)
        // Sets the filter ad unlock, then runs the application's onCreate again, which must clear
        // that unlock.
        Cached.setFilterAd(ctx, true)
        (ctx as AiPerfect).onCreate()
        assertFalse(Cached.isFilter(ctx))
    }

    @Test
    fun startShowsTheAdThenRoutesByIntroAndPermission() {
        val first = Robolectric.buildActivity(StartingActivity::class.java).setup().get()
        idle()
        // With no intro flag stored, the first launch must go to IntroActivity.
        assertEquals(IntroActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // Writes the flag the intro screen stores when it is done. commit writes it before the
        // next start reads it.
        ctx.getSharedPreferences("ai_perfect_intro", 0).edit().putBoolean("is_done", true).commit()
        // Without granted permissions, start goes to PermissionActivity. After grant(), the same
        // start goes to HomeActivity.
        assertEquals(PermissionActivity::class.java.name, next(start(StartingActivity::class.java))!!.component!!.className)
        grant()
        assertEquals(HomeActivity::class.java.name, next(start(StartingActivity::class.java))!!.component!!.className)

        Cached(ctx).setSubscribe(true)
        val subscriber = start(StartingActivity::class.java)
        // A subscriber gets no next screen right away. HomeActivity must start within 2500 ms of
        // looper time.
        assertNull(shadowOf(subscriber).nextStartedActivity)
        idle(2500)
        assertEquals(HomeActivity::class.java.name, shadowOf(subscriber).nextStartedActivity.component!!.className)
    }

    @Test
    fun introDoneStoresTheFlagAndAsksForPermission() {
        val intro = start(IntroActivity::class.java)
        // Four taps on done, each followed by 500 ms of looper time, must be enough to finish the
        // intro.
        repeat(4) { intro.findViewById<View>(R.id.ivDone).performClick(); idle(500) }
        assertTrue(ctx.getSharedPreferences("ai_perfect_intro", 0).getBoolean("is_done", false))
        assertEquals(PermissionActivity::class.java.name, next(intro)!!.component!!.className)
    }

    @Test
    fun permissionNeedsTheAgreeBoxThenAGrantOpensHome() {
        val screen = start(PermissionActivity::class.java)
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming with the agree box unchecked must show the agree_allow message and start
        // nothing.
        assertEquals(ctx.getString(R.string.agree_allow), AiToolKit.lastMessage())
        assertNull(next(screen))
        grant()
        // Both the grant and the checked box are needed before confirm opens home and records the
        // permission as granted.
        screen.findViewById<CheckBox>(R.id.iBox).isChecked = true
        screen.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(HomeActivity::class.java.name, next(screen)!!.component!!.className)
        assertTrue(PermissionUtils.wasPermissionGranted(ctx))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun permissionShowsItsArtTheAgreeBoxAndConfirmOnAPhone() {
        val screen = start(PermissionActivity::class.java)
        assertOnScreen(screen, R.id.ivLogo, R.id.ivImage, R.id.iBox, R.id.tvTerms, R.id.tvConfirm)
        for (id in intArrayOf(R.id.ivLogo, R.id.ivImage)) assertTrue(screen.findViewById<android.widget.ImageView>(id).drawable != null)
    }

    @Test
    fun homeOpensThePickerForEachRowAndGatesTheAiTools() {
        grant()
        // The last setInfo argument controls the carousel: false hides rvCarousel and true shows
        // it on the next start.
        AdsCache(ctx).setInfo("", "", "", "", false)
        assertEquals(View.GONE, start(HomeActivity::class.java).findViewById<View>(R.id.rvCarousel).visibility)
        AdsCache(ctx).setInfo("", "", "", "", true)
        val home = start(HomeActivity::class.java)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.rvCarousel).visibility)

        // An unverified user who taps the first carousel tool must get AccountLoginDialog. Once
        // the user is verified, the same tap must open the picker for one image with open set to
        // Enhance.
        Cached.setVerifiedUser(ctx, false)
        click(home.findViewById(R.id.rvCarousel), 0) { it.findViewById(R.id.ctxTools) }
        assertTrue(ShadowDialog.getLatestDialog() is AccountLoginDialog)
        Cached.setVerifiedUser(ctx, true)
        click(home.findViewById(R.id.rvCarousel), 0) { it.findViewById(R.id.ctxTools) }
        next(home)!!.let { assertEquals(1, it.getIntExtra("max_image", 0)); assertEquals("Enhance", it.getStringExtra("open")) }

        click(home.findViewById(R.id.rvTry), 1) { it.findViewById(R.id.ctxTools) }
        assertEquals("Sky", next(home)!!.getStringExtra("open"))
        // The first adjust row opens the picker for up to 20 images, with open set to Collage.
        click(home.findViewById(R.id.rvAdjust), 0)
        next(home)!!.let {
            assertEquals(PickerActivity::class.java.name, it.component!!.className)
            assertEquals(20, it.getIntExtra("max_image", 0))
            assertEquals("Collage", it.getStringExtra("open"))
        }
        home.findViewById<View>(R.id.ctxEditor).performClick()
        assertEquals("Editor", next(home)!!.getStringExtra("open"))

        // Each header button must open its own screen. Pairs are checked in turn, with the next
        // intent read after each click.
        for ((id, screen) in listOf(R.id.ivPremium to UpgradeActivity::class.java, R.id.ivSettings to UserSettingsActivity::class.java, R.id.ivFolder to WorkActivity::class.java)) {
            home.findViewById<View>(id).performClick()
            assertEquals(screen.name, next(home)!!.component!!.className)
        }

        home.findViewById<View>(R.id.ivCamera).performClick()
        val camera = next(home)!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // An OK camera result with an empty Intent must still lead to EditorActivity, with an
        // image_path that already exists as a file.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, Intent())
        next(home)!!.let {
            assertEquals(EditorActivity::class.java.name, it.component!!.className)
            assertTrue(File(it.getStringExtra("image_path")!!).exists())
        }
    }

    @Test
    fun aToolRowReusedForAnotherToolShowsAndOpensThatTool() {
        grant()
        val home = start(HomeActivity::class.java)
        val list = home.findViewById<RecyclerView>(R.id.rvTry)
        // Binds one holder to position 0 and then rebinds it to position 1. The title and the
        // click must then follow position 1, the sky tool, rather than anything left over from
        // position 0.
        val holder = list.adapter!!.createViewHolder(list, 0)
        list.adapter!!.bindViewHolder(holder, 0)
        list.adapter!!.bindViewHolder(holder, 1)
        assertEquals(ctx.getString(R.string.sky_replace), holder.itemView.findViewById<TextView>(R.id.tvTitle).text)
        holder.itemView.findViewById<View>(R.id.ctxTools).performClick()
        assertEquals("Sky", next(home)!!.getStringExtra("open"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homeShowsTheEditorCardAndTheHeaderButtonsOnAPhone() {
        grant()
        assertOnScreen(start(HomeActivity::class.java), R.id.ivPremium, R.id.ivCamera, R.id.ivFolder, R.id.ivSettings, R.id.image_slider, R.id.ctxEditor)
    }

    /** Puts [count] photos into MediaStore under DCIM/<folder>, oldest first. */
    private var clock = 0L

    /**
     * Inserts each photo as a JPEG row under a DCIM relative path and writes an 8 by 8 bitmap into
     * it. It then sets the modified time of the file at DCIM/<folder>/p<n>.jpg and returns that
     * file's path.
     */
    private fun addPhotos(count: Int, folder: String = "Camera"): List<String> = (1..count).map { n ->
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "p$n")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/$folder")
        }
        val uri = ctx.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        ctx.contentResolver.openOutputStream(uri)!!.use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        File(Environment.getExternalStorageDirectory(), "DCIM/$folder/p$n.jpg").apply { setLastModified(1_000_000L * ++clock) }.path
    }

    private fun picker(max: Int, open: String): PickerActivity {
        val picker = start(PickerActivity::class.java, Intent(ctx, PickerActivity::class.java).putExtra("max_image", max).putExtra("open", open))
        // The elvis operator binds tighter than >, so a list without an adapter counts as 0 and
        // the wait continues.
        AiToolKit.waitUntil { picker.findViewById<RecyclerView>(R.id.rvImages).adapter?.itemCount ?: 0 > 0 }
        return picker
    }

    private fun images(picker: Activity) = picker.findViewById<RecyclerView>(R.id.rvImages)

    @Test
    fun pickerGroupsFoldersAndRoutesOnePhotoToItsTool() {
        AiToolKit.setUp(0, subscribed = false)
        val camera = addPhotos(2)
        // Two Camera photos and one Screenshots photo. Every route below must list 3 folder rows
        // and 3 images.
        addPhotos(1, "Screenshots")
        val fromHome = mapOf("Adjustment" to AdjustmentActivity::class.java, "Background" to BackgroundActivity::class.java,
            "Crop" to CropperActivity::class.java, "Drip" to DripActivity::class.java, "Drop" to BackdropActivity::class.java,
            "Neon" to NeonActivity::class.java, "Silhouette" to SilhouetteActivity::class.java, "Overlay" to OverlayActivity::class.java,
            "Portrait" to PortraitActivity::class.java, "Pattern" to PatternActivity::class.java, "Profile" to ProfileActivity::class.java,
            "Glitch" to GlitchActivity::class.java, "Sky" to SkyActivity::class.java, "Motion" to MotionActivity::class.java,
            "Exposure" to ExposureActivity::class.java)
        // routes adds the tools that are not opened from home to the fromHome map. The loop below
        // walks all of them.
        val routes = fromHome + mapOf("Object" to AiReplaceObjectActivity::class.java, "Resize" to ResizeActivity::class.java,
            "Convert" to ConvertActivity::class.java, "Replace" to AiBackgroundReplaceActivity::class.java,
            "Restore" to AiRestoreImageActivity::class.java, "Colorize" to AiColorizeActivity::class.java,
            "Compress" to CompressActivity::class.java, "RemoveBg" to AiRemoveBgActivity::class.java,
            "FixLight" to AiFixLightActivity::class.java, "Enhance" to AiEnhanceActivity::class.java,
            "Unwanted" to AiRemoveObjectActivity::class.java, "Upscale" to AiUpscaleActivity::class.java,
            "Editor" to EditorActivity::class.java, "Collage" to CollageActivity::class.java)
        for ((open, screen) in routes) {
            val picker = picker(1, open)
            assertEquals(3, picker.findViewById<RecyclerView>(R.id.rvFolder).adapter!!.itemCount)
            assertEquals(3, images(picker).adapter!!.itemCount)
            // The images are listed newest first, so row 0 is the Screenshots photo (time 3) and
            // row 1 is camera[1] (time 2).
            click(images(picker), 1) { it.findViewById(R.id.ivImage) }
            val intent = next(picker)!!
            assertEquals(screen.name, intent.component!!.className)
            // Collage gets a one-item image_paths list. Every other tool gets image_path, and
            // isFromHome and open are set only for tools in fromHome.
            if (screen == CollageActivity::class.java) {
                assertEquals(listOf(camera[1]), intent.getStringArrayListExtra("image_paths"))
            } else {
                assertEquals(camera[1], intent.getStringExtra("image_path"))
                assertEquals(open in fromHome, intent.getBooleanExtra("isFromHome", false))
                assertEquals(if (open in fromHome) open else null, intent.getStringExtra("open"))
            }
            // For every route, the picker must finish once it has handed the photo on.
            assertTrue(picker.isFinishing)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pickerOpensTheFolderListOnATitleTapAndBackClosesIt() {
        AiToolKit.setUp(0, subscribed = false)
        addPhotos(1)
        val picker = picker(1, "Editor")
        val folders = picker.findViewById<RecyclerView>(R.id.rvFolder)
        // The folder list starts hidden. Tapping the gallery title swaps it in for the image grid,
        // and back hides it again without leaving the screen.
        assertEquals(View.GONE, folders.visibility)
        assertEquals(View.VISIBLE, images(picker).visibility)
        picker.findViewById<View>(R.id.tvGallery).performClick()
        idle()
        assertEquals(View.GONE, images(picker).visibility)
        val row = folders.findViewHolderForAdapterPosition(0)!!.itemView
        assertOnScreen(picker, R.id.rvFolder)
        val name = Rect().also { row.findViewById<View>(R.id.tvName).getGlobalVisibleRect(it) }
        val total = Rect().also { row.findViewById<View>(R.id.tvTotal).getGlobalVisibleRect(it) }
        // In a folder row, the name and the total must not overlap at phone size.
        assertFalse(Rect.intersects(name, total))
        picker.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, folders.visibility)
        assertFalse(picker.isFinishing)
    }

    @Test
    fun pickerChecksTheSelectionAndSendsSeveralToCollage() {
        AiToolKit.setUp(0, subscribed = false)
        val paths = addPhotos(21)
        val picker = picker(20, "Collage")
        picker.findViewById<View>(R.id.tvDone).performClick()
        assertEquals(ctx.getString(R.string.no_selected), AiToolKit.lastMessage())
        // There are 21 photos and a limit of 20. The tap on row 20 is refused with
        // msg_amount_limit, leaving rows 0 to 19 selected.
        for (n in 0..20) click(images(picker), n) { it.findViewById(R.id.ivImage) }
        assertEquals(ctx.getString(R.string.msg_amount_limit), AiToolKit.lastMessage())
        // Tapping rows 2 to 19 again unselects those 18 photos. Rows 0 and 1 remain, which are
        // paths[20] and paths[19] in newest-first order.
        for (n in 2..19) click(images(picker), n) { it.findViewById(R.id.ivImage) }
        picker.findViewById<View>(R.id.tvDone).performClick()
        val intent = next(picker)!!
        assertEquals(CollageActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(paths[20], paths[19]), intent.getStringArrayListExtra("image_paths"))
        assertTrue(intent.getBooleanExtra("openCollage", false))
    }

    @Test
    fun worksListsSavedImagesNewestFirstAndOpensAViewer() {
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures/" + ctx.getString(R.string.app_name))
        // With no saved-works folder yet, the empty-state view must show.
        assertEquals(View.VISIBLE, start(WorkActivity::class.java).findViewById<View>(R.id.noData).visibility)
        dir.mkdirs()
        File(dir, "old.jpg").apply { writeBytes(byteArrayOf(1)); setLastModified(1_000_000) }
        val newest = File(dir, "new.png").apply { writeBytes(byteArrayOf(1)); setLastModified(2_000_000) }
        // notes.txt is not an image and must be left out, so the list has 2 items. new.png has the
        // later time and is row 0.
        File(dir, "notes.txt").writeText("x")
        val works = start(WorkActivity::class.java)
        val list = works.findViewById<RecyclerView>(R.id.rvImages)
        assertEquals(2, list.adapter!!.itemCount)
        click(list, 0)
        // A plain click opens the viewer and does not start a selection, so the check mark stays
        // hidden.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivCheck).visibility)
        val view = shadowOf(works).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(newest.name, view.data!!.lastPathSegment)
    }

    @Test
    fun shareSendsTheImageAndGoesHome() {
        val dir = File(Environment.getExternalStorageDirectory(), "Pictures/" + ctx.getString(R.string.app_name)).apply { mkdirs() }
        val file = File(dir, "a.jpg").apply { writeBytes(byteArrayOf(1)) }
        val share = start(ShareActivity::class.java, Intent(ctx, ShareActivity::class.java).putExtra("path", file.path))
        share.findViewById<View>(R.id.iv_whatsapp).performClick()
        // The started intent carries the actual send intent in EXTRA_INTENT, so the test unwraps
        // it before checking.
        val send = shadowOf(share).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The send must be aimed at the package named here, and its text and stream must come from
        // the shared file.
        assertEquals("com.whatsapp", send.`package`)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(ctx.getString(R.string.download_this)))
        assertEquals(file.name, send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.lastPathSegment)
        share.findViewById<View>(R.id.ivHome).performClick()
        val home = shadowOf(share).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, so any extra flag fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun shareShowsEveryTargetWithItsArtOnAPhone() {
        // No file exists at this path. Only the layout is checked, so every share target must
        // still show with its image.
        val share = start(ShareActivity::class.java, Intent(ctx, ShareActivity::class.java).putExtra("path", "none.jpg"))
        val targets = intArrayOf(R.id.iv_whatsapp, R.id.iv_instagram, R.id.iv_facebook, R.id.iv_messenger, R.id.ivTwitter,
            R.id.ivSnapchat, R.id.ivPinterest, R.id.ivOther, R.id.ivHome)
        assertOnScreen(share, *targets)
        for (id in targets) assertTrue(share.findViewById<android.widget.ImageView>(id).drawable != null)
    }
}
