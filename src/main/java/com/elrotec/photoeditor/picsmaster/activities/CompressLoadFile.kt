/*
 * Compresses an image file to JPEG at quality 100, with maximum width and height set to 1920, and
 * returns the file PerfectCompress produces.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.perfectx.PerfectCompress

import java.io.File

suspend fun compressImage(activity: EditorActivity, loadFile: File): File {
    return PerfectCompress.Builder(activity)
        .setMaxWidth(1920f)
        .setMaxHeight(1920f)
        .setQuality(100)
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .build()
        .compressToFile(loadFile)
}
