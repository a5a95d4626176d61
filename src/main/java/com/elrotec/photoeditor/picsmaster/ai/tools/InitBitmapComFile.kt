/*
 * Shrinks the background-replace screen's original image into a JPEG file, with the compressor set
 * to a maximum width and height of 1980 and a quality of 100.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

internal class InitBitmapComFile(
    private val activity: AiBackgroundReplaceActivity
) {

    /**
     * A new compressor is built on each call, so calls share no state; activity.originalFile is
     * read only at this point, not when the object is created.
     */
    fun compute(): File {
        val compressor = PerfectCompress.Builder(activity)
            .setMaxWidth(1980f)
            .setMaxHeight(1980f)
            .setQuality(100)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .build()

        val originalFile = activity.originalFile

        return compressor.compressToFile(originalFile)
    }
}
