/*
 * Compresses the activity's image file with PerfectCompress into a JPEG file, bounded to 1920 by
 * 1920, and returns that file.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

class ImageFileCompressor(private val activity: AiFixLightActivity) {

    fun compress(): File {
        // Quality is set to the top of the 0 to 100 range, so only the size bounds and the JPEG
        // format act on the output.
        val compressor = PerfectCompress.Builder(activity)
            .setMaxWidth(1920f)
            .setMaxHeight(1920f)
            .setQuality(100)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        // imageFile must be set before calling compress, or the !! throws.
        return compressor.compressToFile(activity.imageFile!!)
    }
}
