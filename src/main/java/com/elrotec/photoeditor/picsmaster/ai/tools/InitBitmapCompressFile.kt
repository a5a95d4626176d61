/*
 * Compresses the remove-object activity's current image into a new file, using a PerfectCompress
 * builder set for JPEG output.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

class InitBitmapCompressFile(private val activity: AiRemoveObjectActivity) {
    suspend fun invoke(): File {
        val compressor = PerfectCompress.Builder(activity)
            .setMaxWidth(1920f)
            .setMaxHeight(1920f)
            .setQuality(100)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        // imageFile must be set before invoke is called, or the !! throws.
        return compressor.compressToFile(activity.imageFile!!)
    }
}
