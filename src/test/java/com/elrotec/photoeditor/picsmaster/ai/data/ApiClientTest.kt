/*
 * Runs one enhance task end to end through ApiClient's service against StubServer. A 40x30 blue
 * JPEG is sent as the multipart part image_file, together with a text field "0". The returned task
 * id is then polled until state is 1. The image at the result's URL is downloaded, and the test
 * expects 80x60, which is twice each side of the upload.
 */
package com.elrotec.photoeditor.picsmaster.ai.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApiClientTest {
    @Test
    fun enhanceTaskReachesAResultImage() {
        StubServer.start()
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val jpeg = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()
        val image = MultipartBody.Part.createFormData("image_file", "photo.jpg", jpeg.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        // The service is built from ApiClient after StubServer.start, so its requests go to the
        // server that start() set up.
        val service = ApiClient(RuntimeEnvironment.getApplication()).getClientService()

        // Each !! makes the test fail at once if the answer has no body, no data or no task id.
        val taskId = service.createEnhanceTask(image, "0".toRequestBody("text/plain".toMediaTypeOrNull()))
            .execute().body()!!.data!!.taskId!!
        var result = service.getEnhanceTaskResult(taskId).execute().body()!!
        // At most 30 more polls, 100 ms apart, so about 3 seconds. If state never reaches 1, the
        // loop ends and the last result is used as it stands.
        for (i in 0 until 30) {
            if (result.data!!.state == 1) break
            Thread.sleep(100)
            result = service.getEnhanceTaskResult(taskId).execute().body()!!
        }

        val enhanced = URL(result.data!!.image).openStream().use { BitmapFactory.decodeStream(it) }
        // The 40x30 upload comes back doubled on each side.
        assertEquals(80, enhanced.width)
        assertEquals(60, enhanced.height)
    }
}
