package com.elrotec.photoeditor.picsmaster.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.Executors

/**
 * Reads the body tool's saved steps back from the app's files folder.
 */
object CapturePhotoUtils {

    /**
     * Receives a step read by getBitmapFromDisk, with the ids it was asked with. The bitmap is
     * null when the file is missing or can't be decoded.
     */
    interface PhotoLoadResponse {
        fun loadResponse(bitmap: Bitmap?, requestId: Int, imageId: Int)
    }

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Decodes filesDir/[name] off the main thread and answers on the main thread.
     */
    fun getBitmapFromDisk(requestId: Int, imageId: Int, name: String, ctx: Context, response: PhotoLoadResponse) {
        val file = File(ctx.filesDir, name)
        executor.execute {
            val bitmap = try {
                if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
            } catch (e: Exception) {
                null
            }
            mainHandler.post { response.loadResponse(bitmap, requestId, imageId) }
        }
    }
}
