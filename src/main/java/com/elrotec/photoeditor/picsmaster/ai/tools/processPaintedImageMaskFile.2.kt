package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap

import java.io.File

/**
 * Suspends while bitmapToFile turns the processed mask bitmap into a file.
 */
private suspend fun AiReplaceObjectActivity.processPaintedImageMaskFile(processedMask: Bitmap): File {
    return bitmapToFile(processedMask)
}
