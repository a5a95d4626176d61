/*
 * Saves a processed mask bitmap as a file through bitmapToFile; a class does this for the
 * remove-object screen and a private extension for the replace-object screen.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import java.io.File

class ProcessPaintedImageMaskFile(private val activity: AiRemoveObjectActivity, private val processedMask: Bitmap) {
    suspend fun invoke(): File {
        return activity.bitmapToFile(processedMask)
    }
}

private suspend fun AiReplaceObjectActivity.processPaintedImageMaskFile(processedMask: Bitmap): File {
    return bitmapToFile(processedMask)
}
