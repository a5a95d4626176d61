package com.elrotec.photoeditor.picsmaster.ai.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.dialog.AccountLoginDialog
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The purchase screen with the real billing library, which finds no store here and so stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpgradeTest {
    private val ctx get() = RuntimeEnvironment.getApplication()

    /** Starts the screen and gives the billing connection and the subscription check a second. */
    private fun open(): UpgradeActivity = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        .also { var n = 0; waitUntil { ++n > 10 } }

    private fun UpgradeActivity.buy(id: Int): String? {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return lastMessage()
    }

    /** As if the store had answered the connection: the checks behind it are reached, nothing is bought. */
    private fun UpgradeActivity.storeConnected() =
        UpgradeActivity::class.java.getDeclaredField("isBillingClientReady").apply { isAccessible = true }.setBoolean(this, true)

    @Test
    fun verifiedUserStaysUnpaid() {
        AiToolKit.setUp(credits = 0, subscribed = false)
        val screen = open()
        assertEquals("100 Credits", screen.findViewById<TextView>(R.id.tvCredits100).text.toString())
        assertEquals(screen.getString(R.string.billing_not_ready), screen.buy(R.id.ctxWeekly))
        assertEquals(screen.getString(R.string.billing_not_ready), screen.buy(R.id.ctx100))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.subContent).visibility)
        assertFalse(Cached(ctx).subscribe)
        assertFalse(Cached(ctx).purchase)
    }

    @Test
    fun purchaseNeedsUserVerifiedMailAndProduct() {
        AiToolKit.setUp(credits = 0, subscribed = false)
        val screen = open()
        screen.storeConnected()
        assertEquals(screen.getString(R.string.billing_not_ready), screen.buy(R.id.ctxMonthly))

        val auth = FirebaseAuth.getInstance()
        val email = "late${System.nanoTime()}@gmail.com"
        auth.createUserWithEmailAndPassword(email, "Secret123")
        assertEquals(screen.getString(R.string.please_verify_email), screen.buy(R.id.ctxYearly))

        auth.signOut()
        screen.buy(R.id.ctx200)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AccountLoginDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.tvLogin).performClick()
        val login = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UserLoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(100, login.requestCode)
        assertFalse(Cached(ctx).subscribe)
    }
}
