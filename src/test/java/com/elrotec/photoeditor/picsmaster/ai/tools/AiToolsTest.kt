/*
 * Drives each AI editing screen under Robolectric with native graphics. Every test first calls
 * AiToolKit.setUp, which starts the stub server, fakes a Wi-Fi network and signs in a verified
 * user holding a chosen number of credits. The test then builds the screen from a generated JPEG
 * path. The common flow waits for the preview to show, taps the tool's button, clicks through the
 * rewarded-ad dialog when gated, and waits for the before/after slider to appear. It then selects
 * the Save menu item and decodes the file handed to ShareActivity. Assertions compare the
 * remaining credits with the tool's cost and sample pixels of the saved picture with a per-channel
 * tolerance, since the photo travels as JPEG.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.ShareActivity
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.assertNear
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.credits
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.ctx
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.paintOver
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.photo
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.photoShown
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.setUp
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.shareIntent
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.sharedFile
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.start
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.watchAd
import com.elrotec.photoeditor.picsmaster.views.PaintImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Each AI screen, started as the picker starts it, runs its task against the stand-in server and saves the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiToolsTest {
    /**
     * Pixels are ARGB ints, and 0xff808080 is a Long literal above Int's range. toInt() wraps it
     * to the negative Int that Bitmap.getPixel returns for this opaque grey.
     */
    private val grey = 0xff808080.toInt()
    private val warmGrey = 0xffa88058.toInt() // the stand-in's colourised grey

    /** Once the photo shows, taps [button], waits for the result in the slider, saves, and returns the saved picture. */
    private fun runAndSave(screen: Activity, button: Int, adGate: Boolean = false): Bitmap {
        // The button is clicked only after the preview holds a bitmap, because the toolkit polls
        // for it rather than assuming setup() finished loading the photo.
        photoShown(screen)
        screen.findViewById<View>(button).performClick()
        // When adGate is set, the click brings up the upgrade dialog instead of running the task.
        // watchAd waits for that dialog and clicks its watch button so the task can go on.
        if (adGate) watchAd()
        val after = screen.findViewById<View>(R.id.afterBefore)
        // The slider becoming visible is the only completion signal checked. waitUntil keeps
        // running the main looper so server callbacks posted there are delivered.
        waitUntil { after.visibility == View.VISIBLE }
        // Save goes through onOptionsItemSelected with a fake menu item, without an action bar.
        // sharedFile then waits for the ShareActivity intent and decodes its path extra.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        return sharedFile(screen)
    }

    @Test
    fun enhance() {
        // Two credits are granted and zero remain after one run, so this tool costs two credits
        // per run.
        setUp(credits = 2)
        val screen = start(AiEnhanceActivity::class.java, photo(border = Color.BLUE)).get()
        photoShown(screen)
        screen.findViewById<View>(R.id.tvEnhance).performClick()
        waitUntil { screen.findViewById<View>(R.id.afterBefore).visibility == View.VISIBLE }
        assertEquals(0, credits())
        // A second run on the result is refused before anything is charged.
        screen.findViewById<View>(R.id.tvEnhance).performClick()
        assertEquals(screen.getString(R.string.image_is_processed), lastMessage())

        screen.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        val saved = sharedFile(screen)
        assertEquals(120, saved.width) // the stand-in's result: the 60x40 photo at twice the size
        // With centre defaulting to border the whole photo is blue, so (60, 40), the middle of the
        // doubled 120x80 result, must still be blue within tolerance.
        assertNear(Color.BLUE, saved.getPixel(60, 40))
    }

    @Test
    fun colorize() {
        setUp(credits = 1)
        // One credit granted and zero left afterwards means colourise costs one. (30, 20) is the
        // photo's middle, inside the centre square spanning x 15..44 and y 10..29 of the 60x40
        // picture.
        val saved = runAndSave(start(AiColorizeActivity::class.java, photo(border = grey)).get(), R.id.tvEnhance)
        assertEquals(0, credits())
        assertNear(warmGrey, saved.getPixel(30, 20))
    }

    @Test
    fun removeBackground() {
        setUp(credits = 1)
        val saved = runAndSave(start(AiRemoveBgActivity::class.java, photo(border = Color.WHITE, centre = Color.RED)).get(), R.id.tvRemove)
        assertEquals(0, credits())
        // (2, 2) lies in the white frame, outside the centre square. Alpha 0 there means the saved
        // file kept transparency, which a JPEG cannot hold.
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)))
        assertNear(Color.RED, saved.getPixel(30, 20))
    }

    @Test
    fun removeBackgroundColourReplacesThePatternBehind() {
        // Zero credits are enough because only the colour swatches are used, never the paid
        // removal.
        setUp(credits = 0)
        val screen = start(AiRemoveBgActivity::class.java, photo(border = Color.WHITE)).get()
        photoShown(screen)
        val backdrop = screen.findViewById<ImageView>(R.id.ivBackground)
        screen.findViewById<View>(R.id.ctxColor1).performClick()
        screen.findViewById<View>(R.id.ctxColor5).performClick()
        // After ctxColor1 and then ctxColor5 are tapped, the backdrop must still hold a
        // BitmapDrawable (the cast throws otherwise) but with no bitmap, so no pattern image
        // remains behind the colour.
        assertEquals(null, (backdrop.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun removeObject() {
        setUp(credits = 1)
        val screen = start(AiRemoveObjectActivity::class.java, photo(border = Color.BLUE, centre = Color.RED)).get()
        val canvas = screen.findViewById<PaintImageView>(R.id.ivImage)
        photoShown(screen)
        // Strokes cover fractions 0.2..0.8 on both axes, which contains the centre square at
        // 0.25..0.75, so the whole red area is marked for removal.
        paintOver(canvas, canvas.getOriginalBitmap()!!, 0.2f, 0.8f)
        val saved = runAndSave(screen, R.id.tvRemove)
        assertEquals(0, credits())
        assertNear(Color.BLUE, saved.getPixel(30, 20)) // the red square painted over is gone
    }

    @Test
    fun upscale() {
        setUp(credits = 1)
        val saved = runAndSave(start(AiUpscaleActivity::class.java, photo(border = Color.GREEN)).get(), R.id.tvEnhance)
        assertEquals(0, credits())
        // Upscaling doubles the size here: the 40-pixel-high photo comes back 80 high.
        assertEquals(80, saved.height)
    }

    @Test
    fun fixLight() {
        setUp(credits = 1)
        val saved = runAndSave(start(AiFixLightActivity::class.java, photo(border = 0xff646464.toInt())).get(), R.id.tvEnhance)
        assertEquals(0, credits())
        assertNear(0xff848484.toInt(), saved.getPixel(30, 20)) // lightened: 100 becomes 132
    }

    @Test
    fun restoreThroughTheRewardedAd() {
        // subscribed = false clears both the subscribe and purchase flags, so the tool is gated
        // behind the rewarded ad, yet it still spends its two credits.
        setUp(credits = 2, subscribed = false)
        val screen = start(AiRestoreImageActivity::class.java, photo(border = grey)).get()
        // The cost note is already shown before any tap, and it matches the two credits consumed
        // below.
        assertEquals(screen.getString(R.string.cost_2_credits), screen.findViewById<android.widget.TextView>(R.id.tvNote).text)
        val saved = runAndSave(screen, R.id.tvEnhance, adGate = true)
        assertEquals(0, credits())
        assertNear(warmGrey, saved.getPixel(30, 20))
    }

    @Test
    fun replaceBackground() {
        setUp(credits = 2)
        val screen = start(AiBackgroundReplaceActivity::class.java, photo(border = Color.WHITE, centre = Color.RED)).get()
        photoShown(screen)
        screen.findViewById<View>(R.id.promptTxt).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with an empty field must be refused with a toast. The same dialog reference
        // is then reused to enter the real prompt.
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(screen.getString(R.string.prompt_is_empty), lastMessage())
        dialog.findViewById<EditText>(R.id.tvEdit).setText("sea")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()

        screen.findViewById<View>(R.id.tvReplace).performClick()
        // The first of the four results replaces the 60x40 photo's preview.
        val shown = screen.findViewById<ImageView>(R.id.ivImage)
        // Returns null until the preview is a BitmapDrawable whose bitmap is 60 wide. Otherwise it
        // returns the corner pixel (2, 2), which lies in the background that replacement changes.
        fun shownCorner() = (shown.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 60 }?.getPixel(2, 2)
        // Allows 30 seconds instead of waitUntil's default 20.
        waitUntil(seconds = 30) { shownCorner() != null }
        // The user picks the third result; Save writes that one.
        val first = shownCorner()
        screen.findViewById<View>(R.id.ivImage3).performClick()
        // A corner colour different from the first result's shows that the third result reached
        // the preview. If the corners were equal, this would loop until it timed out.
        waitUntil { shownCorner().let { it != null && it != first } }
        val picked = shownCorner()!!
        screen.onOptionsItemSelected(RoboMenuItem(R.id.mSave))
        val share = shareIntent(screen)
        val saved = BitmapFactory.decodeFile(share.getStringExtra("path"))
        assertEquals(0, credits())
        assertNear(Color.RED, saved.getPixel(30, 20)) // the person stays, on a new background
        // An exact match with the picked preview's corner ties the saved file to the third result
        // rather than the first.
        assertEquals(picked, saved.getPixel(2, 2))

        // Share hands the saved file on through the app's FileProvider.
        val shareScreen = Robolectric.buildActivity(ShareActivity::class.java, share).setup().get()
        shareScreen.findViewById<View>(R.id.ivOther).performClick()
        // Tapping ivOther starts a chooser, and the real ACTION_SEND intent is nested in its
        // EXTRA_INTENT extra.
        val send = shadowOf(shareScreen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Registers a FileProvider under the URI's own authority with grants enabled, so the
        // content resolver below can open the shared URI.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = uri.authority; grantUriPermissions = true })
        val sent = ctx.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        // sameAs compares size, config and every pixel, so the shared bytes must decode to exactly
        // the saved picture.
        assertTrue(sent.sameAs(saved))
    }

    @Test
    fun replaceObjectThroughTheRewardedAd() {
        setUp(credits = 2, subscribed = false)
        val screen = start(AiReplaceObjectActivity::class.java, photo(border = Color.BLUE, centre = Color.RED)).get()
        screen.findViewById<View>(R.id.tvEditor).performClick()
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.tvEdit).setText("green hat")
            findViewById<View>(R.id.tvConfirm).performClick()
        }
        val canvas = screen.findViewById<PaintImageView>(R.id.ivImage)
        photoShown(screen)
        // The paint view takes the photo's size before the user paints, so no later layout clears the strokes.
        val picture = canvas.getOriginalBitmap()!!
        // Equal sizes mean paintOver computes a scale of 1 and zero left and top offsets, so
        // fractions map directly onto picture pixels.
        assertEquals(listOf(picture.width, picture.height), listOf(canvas.width, canvas.height))
        paintOver(canvas, picture, 0.2f, 0.8f)
        // No interstitial is loaded, so Save goes on without one.
        val saved = runAndSave(screen, R.id.tvReplace, adGate = true)
        assertEquals(0, credits())
        // (2, 2) is in the blue frame, outside the painted 0.2..0.8 area, so it must keep its
        // colour.
        assertNear(Color.BLUE, saved.getPixel(2, 2))
        assertNotEquals(Color.RED, saved.getPixel(30, 20) or 0x0f0f0f) // the painted object is replaced
    }
}
