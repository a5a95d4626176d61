/*
 * Checks the credit rules around the AI tasks. Each test sets a credit count with setUp and points
 * one AI base property at a testServer. The server's handler maps a request path to a status and a
 * body, and the server counts every hit. The test then starts an AI screen on a photo, taps its
 * action, and waits on credits(), lastMessage() or the hit count. Because testServer changes
 * system properties, the values taken when the class is built are restored after each test.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Color
import android.view.View
import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.credits
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.lastMessage
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.photo
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.setUp
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.start
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.testServer
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import com.elrotec.photoeditor.picsmaster.ai.tools.AiToolKit.photoShown

/** The credit rules around the AI tasks, against a server on 127.0.0.1 that answers as each rule needs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AiCreditRulesTest {
    /**
     * Read when each test instance is built, before testServer changes either property.
     */
    private val settings = listOf("ai.picwish.base", "ai.photai.base").associateWith { System.getProperty(it) }

    @After
    fun pointBackAtTheStandInServer() = settings.forEach { (k, v) -> if (v != null) System.setProperty(k, v) }

    @Test
    fun withoutCreditsNoRequestIsSent() {
        setUp(credits = 0)
        // The handler ignores the path. A hit count of 0 shows the credit check comes before any
        // request.
        val hits = testServer("ai.picwish.base") { 200 to "{}" }
        val screen = start(AiRemoveBgActivity::class.java, photo(border = Color.WHITE)).get()
        screen.findViewById<View>(R.id.tvRemove).performClick()
        waitUntil { lastMessage()?.startsWith("Insufficient credits") == true }
        assertEquals(0, hits.get())
    }

    @Test
    fun upscaleRefundsAFailureAndCanRunAgain() {
        setUp(credits = 1)
        val hits = testServer("ai.photai.base") { 500 to "{\"message\":\"busy\"}" }
        val screen = start(AiUpscaleActivity::class.java, photo(border = Color.WHITE)).get()
        screen.findViewById<View>(R.id.tvEnhance).performClick()
        // One hit with the credits back at 1 means the credit was taken and refunded after the
        // 500.
        waitUntil { hits.get() == 1 && credits() == 1 }
        screen.findViewById<View>(R.id.tvEnhance).performClick()
        // The second tap still reaches the server, and it is refunded again.
        waitUntil { hits.get() == 2 && credits() == 1 }
    }

    @Test
    fun pollingStopsAtItsLimit() {
        setUp(credits = 2)
        // Every answer has state 0, so the task never completes.
        val hits = testServer("ai.picwish.base") { 200 to "{\"status\":200,\"message\":\"ok\",\"data\":{\"task_id\":\"t1\",\"state\":0}}" }
        val screen = start(AiEnhanceActivity::class.java, photo(border = Color.WHITE)).get()
        screen.findViewById<View>(R.id.tvEnhance).performClick()
        // Allows up to 60 seconds, checking every second, for the credits to come back to 2 after
        // polling gives up.
        waitUntil(seconds = 60, step = Duration.ofSeconds(1)) { credits() == 2 && lastMessage() != null }
        assertTrue(lastMessage()!!.startsWith(screen.getString(R.string.polling_result_timeout)))
        // hits counts the task request plus each poll, so this pins the limit at 30.
        assertEquals(1 + 30, hits.get()) // the task, then 30 polls
    }

    @Test
    fun aResultWithoutDataIsATaskErrorAndRefunded() {
        setUp(credits = 1)
        testServer("ai.picwish.base") { path ->
            200 to if (path.endsWith("/colorization")) "{\"status\":200,\"data\":{\"task_id\":\"t1\"}}" else "{\"status\":200,\"message\":\"gone\"}"
        }
        val screen = start(AiColorizeActivity::class.java, photo(border = Color.WHITE)).get()
        screen.findViewById<View>(R.id.tvEnhance).performClick()
        waitUntil { credits() == 1 && lastMessage()?.startsWith("Task error") == true }
    }

    @Test
    fun aQuickSecondTapChargesOnce() {
        setUp(credits = 2)
        val tasks = AtomicInteger()
        val hits = testServer("ai.picwish.base") { path ->
            if (path.endsWith("/segmentation")) tasks.incrementAndGet()
            200 to "{\"status\":200,\"data\":{\"task_id\":\"t1\",\"state\":0}}"
        }
        val screen = start(AiRemoveBgActivity::class.java, photo(border = Color.WHITE))
        photoShown(screen.get())
        val remove = screen.get().findViewById<View>(R.id.tvRemove)
        remove.performClick()
        // A second tap with no wait in between.
        remove.performClick()
        waitUntil { hits.get() >= 3 }
        assertEquals(1, tasks.get())
        // One task and one credit charged from 2, so 1 is left.
        assertEquals(1, credits())
        // Ends the screen's lifecycle while its task is still polling.
        screen.pause().stop().destroy()
    }

    @Test
    fun aResultImageThatWontLoadIsRefunded() {
        setUp(credits = 1)
        testServer("ai.picwish.base") { path ->
            val missing = System.getProperty("ai.picwish.base") + "missing.png"
            // Polls end in the task id t1 and report state 1, which means done.
            if (path.endsWith("/t1")) 200 to "{\"status\":200,\"data\":{\"task_id\":\"t1\",\"state\":1,\"image\":\"$missing\"}}"
            else if (path.endsWith("/segmentation")) 200 to "{\"status\":200,\"data\":{\"task_id\":\"t1\"}}"
            else 404 to "{}"
        }
        val screen = start(AiRemoveBgActivity::class.java, photo(border = Color.WHITE)).get()
        photoShown(screen)
        screen.findViewById<View>(R.id.tvRemove).performClick()
        // The failed image load brings the credit back to 1 and shows Something_went_wrong.
        waitUntil { credits() == 1 && lastMessage()?.startsWith(screen.getString(R.string.Something_went_wrong)) == true }
    }
}
