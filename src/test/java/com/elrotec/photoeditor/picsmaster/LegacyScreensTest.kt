/*
 * Drives the Ghibli, TextToImage, premium and diamond-purchase screens under Robolectric, each
 * built straight from an Intent, against StubServer and a billing library that finds no store.
 * setUp starts the server, marks external storage mounted, registers a MediaProvider and sets the
 * balance to three diamonds, so the diamond checks read a spend or a refusal as a change from 3.
 * The ghibli helper opens the screen, waits for its loading view to go and presses Generate.
 * Results come back after the click returns, so tests wait on a view, a toast or a started
 * activity rather than asserting at once.
 */
package com.elrotec.photoeditor.picsmaster

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.android.providers.media.MediaProvider
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.assertNear
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.ctx
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.photo
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.sharedFile
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.testServer
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.preference.Preference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** The legacy screens, started directly, against the stand-in server and the real billing library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyScreensTest {
    @Before
    fun setUp() {
        // Runs before every test; the restore in the no-image test shows that start returns the
        // server's base URL, which is how a property overridden by testServer is pointed back at
        // it.
        StubServer.start()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Gives MediaStore a provider in this sandbox, so the Save buttons tested below have
        // somewhere to insert the picture.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        // Every test starts from 3: a generation that goes through leaves 2, and a refused one
        // leaves 3.
        Preference.setDiamonds(ctx, 3)
    }

    /**
     * By default a new gray-bordered photo from AiToolKit is passed under "SELECTED_PHOTOS". The
     * helper returns right after pressing Generate, so callers must wait for whatever outcome they
     * expect.
     */
    private fun ghibli(path: String = photo(border = Color.GRAY).absolutePath): Ghibli {
        val intent = Intent(ctx, Ghibli::class.java).putExtra("SELECTED_PHOTOS", path)
        val screen = Robolectric.buildActivity(Ghibli::class.java, intent).setup().get()
        // Generate is pressed only after the loading overlay has gone, so the click reaches a
        // screen that has finished its own start-up.
        waitUntil { screen.findViewById<View>(R.id.bgailoading).visibility == View.GONE }
        screen.findViewById<View>(R.id.btnGenerate).performClick()
        return screen
    }

    /**
     * Assumes the view is an ImageView showing a BitmapDrawable; anything else fails the cast,
     * which fails the test.
     */
    private fun View.shown() = (this as ImageView).drawable as BitmapDrawable

    @Test
    fun ghibliGeneratesOnceThenAsksForPremium() {
        val screen = ghibli()
        waitUntil { screen.findViewById<View>(R.id.result).visibility == View.VISIBLE }
        assertEquals(2, Preference.getDiamonds(ctx))
        // The result must be close to a fixed colour at (30, 20) within assertNear's tolerance, so
        // small changes from decoding and scaling do not fail it.
        assertNear(0xffa88058.toInt(), screen.findViewById<View>(R.id.ivResult).shown().bitmap.getPixel(30, 20))
        screen.findViewById<View>(R.id.btnSave).performClick()
        assertNotNull(sharedFile(screen))

        // A second generation in the same test does not spend: the balance stays at 2 and the
        // screen starts PrimiumActivity instead.
        val again = ghibli()
        assertEquals(PrimiumActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertEquals(2, Preference.getDiamonds(ctx))
    }

    @Test
    fun ghibliRefusesWithoutAPhoto() {
        // A path to a file that was never written: the screen must refuse with a toast, spend
        // nothing and start no activity.
        val screen = ghibli(File(ctx.cacheDir, "missing.jpg").absolutePath)
        assertEquals("Please select an image and enter a prompt.", ShadowToast.getTextOfLatestToast())
        assertEquals(3, Preference.getDiamonds(ctx))
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun ghibliClosesTheProgressWhenTheServiceGivesNoImage() {
        // Points the service property at a server that answers HTTP 200 with an error body, so the
        // request succeeds but carries no image.
        testServer("ai.modelslab.base") { 200 to """{"status":"error","message":"Server busy"}""" }
        try {
            ghibli()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("Failed to fetch image.", ShadowToast.getTextOfLatestToast())
            // The progress dialog must be dismissed on this path too, not only when an image
            // arrives.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // Restores the property to StubServer's modelslab path in finally, so later tests in
            // the same JVM do not reach the error server even when this one fails.
            System.setProperty("ai.modelslab.base", StubServer.start() + "modelslab/api/")
        }
    }

    @Test
    fun textToImageRefusesEmptyPromptThenGeneratesAndSaves() {
        // Built with no extras, since this screen takes its input from the prompt field.
        val screen = Robolectric.buildActivity(TextToImage::class.java).setup().get()
        screen.findViewById<View>(R.id.btnGenerate).performClick()
        assertEquals("Please enter a prompt.", ShadowToast.getTextOfLatestToast())
        assertEquals(3, Preference.getDiamonds(ctx))

        screen.findViewById<EditText>(R.id.editPrompt).setText("a lighthouse at dusk")
        screen.findViewById<View>(R.id.btnGenerate).performClick()
        waitUntil { screen.findViewById<View>(R.id.result).visibility == View.VISIBLE }
        assertEquals(2, Preference.getDiamonds(ctx))
        // The generated picture is 512 pixels wide, and the saved file must keep that width.
        assertEquals(512, screen.findViewById<View>(R.id.ivResult).shown().bitmap.width)
        screen.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(512, sharedFile(screen).width)
    }

    /**
     * Opens a purchase screen, optionally taps a plan by view id, then presses continue. With no
     * store the screen shows the unavailable toast and finishes itself, which the wait detects.
     * destroy() then ends the activity's lifecycle before the caller checks the stored state.
     */
    private fun <T : Activity> buyUnpaid(type: Class<T>, choose: Int? = null): T {
        val controller = Robolectric.buildActivity(type).setup()
        val screen = controller.get()
        choose?.let { screen.findViewById<View>(it).performClick() }
        screen.findViewById<View>(R.id.continue_btn).performClick()
        waitUntil { screen.isFinishing }
        assertEquals("Sorry, this subscription is currently unavailable", ShadowToast.getTextOfLatestToast())
        controller.destroy()
        return screen
    }

    @Test
    fun premiumStaysUnpaidWithoutAStore() {
        buyUnpaid(PrimiumActivity::class.java)
        // With the purchase unavailable, the premium flag must stay false.
        assertFalse(Preference.isPremiumstate(ctx))
    }

    @Test
    fun diamondsStayUnchangedWithoutAStore() {
        buyUnpaid(BuyDiamondActivity::class.java, R.id.subscription_item_monthly)
        // The monthly diamond plan fails the same way, so the balance stays at the 3 set in setUp.
        assertEquals(3, Preference.getDiamonds(ctx))
    }
}
