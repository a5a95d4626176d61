/*
 * Compresses the activity's imageFile with a new PerfectCompress on each call, capped at 1920 by
 * 1920, JPEG quality 100, and returns the resulting file.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

class InitBitmapFile(
    private val activity: AiRestoreImageActivity,
) {
    suspend operator fun invoke(): File {
        val imageCompressor = PerfectCompress.Builder(activity)
            .setMaxWidth(1920f)
            .setMaxHeight(1920f)
            .setQuality(100)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        // imageFile must be set before invoking.
        return imageCompressor.compressToFile(activity.imageFile!!)
    }
}
