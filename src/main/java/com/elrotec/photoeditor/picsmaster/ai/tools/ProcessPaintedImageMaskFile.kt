package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import java.io.File

class ProcessPaintedImageMaskFile(private val activity: AiRemoveObjectActivity, private val processedMask: Bitmap) {
    suspend fun invoke(): File {
        // Writes the processed mask through the activity and returns the file.
        return activity.bitmapToFile(processedMask)
    }
}
