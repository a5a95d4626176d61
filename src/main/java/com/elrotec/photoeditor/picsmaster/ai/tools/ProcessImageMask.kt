/*
 * Turns a mask bitmap into a strict black-and-white ARGB_8888 bitmap that is sized to the original
 * image, pixel by pixel.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap
import android.graphics.Color

class ProcessImageMask(private val originalImage: Bitmap, private val whiteMask: Bitmap) {
    suspend fun invoke(): Bitmap {

        val width = originalImage.width
        val height = originalImage.height
        val processedMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        for (x in 0 until width) {
            for (y in 0 until height) {
                // whiteMask is read at the original image's coordinates, so it must be at least as
                // wide and tall as that image, or getPixel throws.
                val maskPixel = whiteMask.getPixel(x, y)
                // White mask pixels stay white, everything else becomes black
                processedMask.setPixel(x, y, if (maskPixel == Color.WHITE) Color.WHITE else Color.BLACK)
            }
        }

        return processedMask
    }
}
