/*
 * Turns an activity's imageFile into a compressed JPEG file through PerfectCompress, set to a 1920
 * maximum width and height and quality 100; the class serves AiRemoveBgActivity and the extension
 * serves AiUpscaleActivity, with identical settings.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

class CompressImageFile(private val activity: AiRemoveBgActivity):SuspendAbleFunction<File> {
    override suspend fun run(): File {
        val compressor = PerfectCompress.Builder(this.activity)
            .setMaxWidth(1920f)
            .setMaxHeight(1920f)
            .setQuality(quality = 100)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        // Throws NullPointerException if imageFile is still null when run is called.
        return compressor.compressToFile(activity.imageFile!!)
    }
}

internal fun AiUpscaleActivity.compressImageFile(): File =
    PerfectCompress.Builder(this)
        .setMaxWidth(1920f)
        .setMaxHeight(1920f)
        .setQuality(100)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .build()
        .compressToFile(imageFile!!)
