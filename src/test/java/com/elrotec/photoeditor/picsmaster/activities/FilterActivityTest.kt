/*
 * Tests the filter screen end to end: applying a filter from the style list, offering a retry when
 * the list cannot load, and sending a non-subscriber who taps a paid filter to the upgrade screen.
 * The GPU image classes are shadowed, and list answers are routed onto the main thread before each
 * test. One test changes the global content.json.base property, which every later test in the same
 * process also reads.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.view.View
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.click
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.image
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.open
import com.elrotec.photoeditor.picsmaster.activities.Tools1Kit.save
import com.elrotec.photoeditor.picsmaster.ads.Cached
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Tools1Kit.PlainGpuImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class FilterActivityTest : Tools1Screen() {
    /** On Android the lists answer on the main thread (Retrofit tells Android by the VM name). */
    @Before fun listsAnswerOnTheMainThread() = AiToolKit.androidRetrofit()

    @Test
    fun lookupFilterIsAppliedAndSaved() {
        val a = open(FilterActivity::class.java, "Filter")
        // Tapping row 1 must show the sbFilter slider. The test waits for that slider, because it
        // is the only signal that the filter has been applied.
        a.click(R.id.rvStyle, 1)
        waitUntil { a.findViewById<View>(R.id.sbFilter).visibility == View.VISIBLE }
        val shown = a.image(R.id.imgMain)
        // assertSame demands that the saved bitmap is the very object on screen, not a copy with
        // equal pixels.
        assertSame(shown, save(a))
    }

    @Test
    fun listThatFailsToLoadOffersRetry() {
        // Points the content base at a missing/ path on the stub server, so the list request fails
        // and noNet must appear. The finally block restores raw/, so later tests load their lists
        // again even if this one fails.
        System.setProperty("content.json.base", StubServer.start() + "missing/")
        try {
            val a = open(FilterActivity::class.java, "Filter")
            waitUntil { a.findViewById<View>(R.id.noNet).visibility == View.VISIBLE }
        } finally {
            System.setProperty("content.json.base", StubServer.start() + "raw/")
        }
    }

    @Test
    fun proFilterSendsNonSubscriberToUpgrade() {
        Cached(Tools1Kit.ctx).setSubscribe(false)
        val a = open(FilterActivity::class.java, "Filter")
        // The subscription flag is cleared above, so tapping row 4, which the test expects to be
        // paid, must start UpgradeActivity.
        a.click(R.id.rvStyle, 4)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
