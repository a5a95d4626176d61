/*
 * Each dialog is shown over the host activity and its views are clicked by id. The outcome is read
 * from what the dialog leaves behind: the next intent the host started, whether the host is
 * finishing, values handed to callbacks, the last message shown, the Cached rating flag or a
 * shared preference. Every show and click idles the main looper so that posted work has run before
 * the assertions. The download and rewarded-ad cases poll with waitUntil because their results
 * arrive later.
 */
package com.elrotec.photoeditor.picsmaster.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ads.UpgradeDialog
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.elrotec.photoeditor.picsmaster.listener.OnAdShowListener
import com.elrotec.photoeditor.picsmaster.listener.OnCloseListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** The rate, report, exit, dimensions, download and upgrade dialogs, each over a plain host screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogsTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the host is built on first use and reused for the rest of the test. Because of
     * that, a host that starts finishing stays finishing for the remaining checks.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Generic so the chain keeps the dialog's own type, such as RatingAppDialog, for later calls.
     */
    private fun <T : Dialog> T.shown() = apply { show(); idle() }

    private fun Dialog.click(id: Int) = apply { findViewById<View>(id).performClick(); idle() }

    /**
     * Each call takes the oldest intent the host started and removes it; null means nothing was
     * started.
     */
    private fun next() = shadowOf(host).nextStartedActivity

    @Test
    fun oneStarOpensMailNotStore() {
        // Submitting with no star chosen starts nothing and leaves the dialog open.
        val dialog = RatingAppDialog(host).shown().click(R.id.tvSubmit)
        assertNull(next())
        assertTrue(dialog.isShowing)

        // With one star, the submit starts a mailto SENDTO intent, leaves the app unrated and
        // closes the dialog.
        dialog.click(R.id.iStar1).click(R.id.tvSubmit)
        val mail = next()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertFalse(Cached.hasRated(ctx))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun fiveStarsOpenStoreAndMarkRated() {
        RatingAppDialog(host).shown().click(R.id.iStar5).click(R.id.tvSubmit)
        val store = next()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link ends with "id=" and the package name, so a package p gives a link ending
        // in "id=p".
        assertTrue(store.dataString!!.endsWith("id=" + ctx.packageName))
        assertTrue(Cached.hasRated(ctx))
    }

    @Test
    fun reportAcceptGoesOnCancelLeaves() {
        var accepted = false
        // Accept runs the listener and leaves the host running. This check must come before the
        // cancel below, because the cancel finishes the same host and isFinishing then stays true.
        ReportDialog(host, OnCloseListener { accepted = true }).shown().click(R.id.tvAccept)
        assertTrue(accepted)
        assertFalse(host.isFinishing)
        ReportDialog(host, OnCloseListener { }).shown().click(R.id.tvCancel)
        assertTrue(host.isFinishing)
    }

    @Test
    fun exitDiscardFinishesHostCancelStays() {
        // Cancel comes first for the same reason: once discard finishes the shared host, a later
        // check could not tell whether the host stayed open.
        ExitDialog(host).shown().click(R.id.tvCancel)
        assertFalse(host.isFinishing)
        ExitDialog(host).shown().click(R.id.tvDiscard)
        assertTrue(host.isFinishing)
    }

    @Test
    fun dimensionsHandOnTheTypedText() {
        var size: String? = null
        // The callback receives the typed text as a string ("640"), not as a number.
        val dialog = DimensionsDialog(host, "Width") { size = it }.shown()
        dialog.findViewById<EditText>(R.id.tvEdit).setText("640")
        dialog.click(R.id.tvConfirm)
        assertEquals("640", size)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun downloadHandsOnThePictureOrReportsNoNetwork() {
        // start() returns the base URL that the picture paths are appended to.
        val base = StubServer.start()
        var picture: Bitmap? = null
        val dialog = DownloadDialog(host, base + "img/dtCGJ4VP/autumn-01.png") { picture = it }.shown()
        // The picture is handed over from work that finishes after show(), so the test polls for
        // it.
        waitUntil { picture != null }
        assertFalse(dialog.isShowing)

        // This URL yields no picture. The dialog reports network_is_unavailable, not a separate
        // not-found message.
        DownloadDialog(host, base + "img/none/missing.png") { picture = null }.shown()
        waitUntil { lastMessage() != null }
        assertEquals(ctx.getString(R.string.network_is_unavailable), lastMessage())
    }

    @Test
    fun upgradeDialogShowsRewardedAdThenCallerGoesOn() {
        AiToolKit.setUp(credits = 0, subscribed = false)
        var shown = 0
        UpgradeDialog(host, true, OnAdShowListener { shown++ }).shown().click(R.id.eWatch)
        waitUntil { shown == 1 }
        // One rewarded ad moves current_ad_index in ProDialogPrefs from 0 to 1.
        assertEquals(1, ctx.getSharedPreferences("ProDialogPrefs", 0).getInt("current_ad_index", 0))

        // With false as the second argument, Upgrade opens UpgradeActivity and shows no ad, so
        // shown stays at 1.
        UpgradeDialog(host, false, OnAdShowListener { shown++ }).shown().click(R.id.eUpgrade)
        assertEquals(UpgradeActivity::class.java.name, next().component!!.className)
        assertEquals(1, shown)
    }

    @Test
    fun upgradeDialogWithoutNetworkShowsNoAd() {
        val cm = ctx.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities on the active network make it look as if there is no internet.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        var shown = 0
        val dialog = UpgradeDialog(host, true, OnAdShowListener { shown++ }).shown().click(R.id.eWatch)
        // The message is checked right after the click's idle, with no polling, so the no-network
        // path finishes without waiting for a background result.
        assertEquals(ctx.getString(R.string.network_is_unavailable), lastMessage())
        assertFalse(dialog.isShowing)
        assertEquals(0, shown)
    }
}
