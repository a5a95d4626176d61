/*
 * Drives the upgrade screen with no store to reach, clicking the weekly subscription and then the
 * 100-credit pack. Each click should only show the billing-not-ready message. The subscription
 * section should stay visible, and the cached subscribe and purchase flags should stay false.
 * open() lets ten waitUntil checks pass before any click. buy() clicks, drains the main looper and
 * then reads the message the click produced, so the order of those steps matters.
 */
package com.elrotec.photoeditor.picsmaster.ai.user

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The purchase screen with the real billing library, which finds no store here and so stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpgradeTest {
    /**
     * A getter rather than a stored value, so each read fetches the test application the runner
     * set up for the current test.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()

    /** Starts the screen and gives the billing connection and the subscription check a second. */
    private fun open(): UpgradeActivity = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        .also { var n = 0; waitUntil { ++n > 10 } }

    /**
     * Idling the main looper runs the work the click posted, so lastMessage() sees the message
     * that click caused rather than an earlier one.
     */
    private fun UpgradeActivity.buy(id: Int): String? {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return lastMessage()
    }

    @Test
    fun verifiedUserStaysUnpaid() {
        // The test starts with no credits and no subscription, so a paid flag at the end could
        // only come from the two clicks.
        AiToolKit.setUp(credits = 0, subscribed = false)
        val screen = open()
        assertEquals("100 Credits", screen.findViewById<TextView>(R.id.tvCredits100).text.toString())
        assertEquals(screen.getString(R.string.billing_not_ready), screen.buy(R.id.ctxWeekly))
        assertEquals(screen.getString(R.string.billing_not_ready), screen.buy(R.id.ctx100))
        // The subscription section is still shown after both attempts fail.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.subContent).visibility)
        assertFalse(Cached(ctx).subscribe)
        assertFalse(Cached(ctx).purchase)
    }
}
