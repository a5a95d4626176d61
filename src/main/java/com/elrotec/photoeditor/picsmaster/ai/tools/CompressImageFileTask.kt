/*
 * Re-encodes the activity's current image as a JPEG at quality 100, capped at 1920 wide and 1920
 * high, and returns the resulting file.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

internal class CompressImageFileTask(private val activity: AiReplaceObjectActivity) {
    fun execute(): File {
        val compressor: PerfectCompress = PerfectCompress.Builder(activity)
            .setMaxWidth(1920f)
            .setMaxHeight(1920f)
            .setQuality(100)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()
        // The non-null assertion throws if imageFile is unset, so it must be assigned before
        // execute runs.
        return compressor.compressToFile(activity.imageFile!!)
    }
}
