/*
 * Loads named lists with JsonLoader against a StubServer started before each test. The listener's
 * success model or error is stored in a field. load() polls until one of them is set or ten
 * seconds pass, so each test sees exactly the outcome of its own request.
 */
package com.elrotec.photoeditor.picsmaster.loader

import android.os.Looper
import com.elrotec.photoeditor.picsmaster.model.RingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JsonLoaderTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * A new test instance per test keeps these null at the start, so an earlier test's result
     * cannot end the polling loop.
     */
    private var model: RingModel? = null
    private var error: Throwable? = null

    @Before
    fun server() {
        StubServer.start()
    }

    private fun load(name: String) {
        JsonLoader().loadJson(ctx, name, object : JsonLoader.JsonLoadListener {
            override fun onSuccess(source: RingModel) { model = source }
            override fun onError(throwable: Throwable) { error = throwable }
        })
        val end = System.currentTimeMillis() + 10_000
        // Idling each pass runs callbacks posted back to the main thread. The short sleep gives
        // the background request time to finish. On timeout both fields stay null, and the !! in
        // the test throws instead of hanging.
        while (model == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listLoadsFromTheServer() {
        load("background")
        // The list should come back with more than one detail, and the second one should have an
        // image set.
        val details = model!!.data[0].details!!
        assertTrue(details.size > 1)
        assertNotNull(details[1].image)
    }

    @Test
    fun unknownListReportsAnError() {
        load("no-such-list")
        // An unknown list name should end in onError with the loader's own message.
        assertEquals("Failed to load JSON", error!!.message)
    }
}
