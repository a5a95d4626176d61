/*
 * Builds a black-and-white bitmap the size of the original image, marking white only where the
 * mask pixel is pure white.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.graphics.createBitmap

internal class WhiteMaskBitmapBuilder(private val originalImage: Bitmap, private val whiteMask: Bitmap) {
    fun build(): Bitmap {
        val width = originalImage.width
        val height = originalImage.height
        // The size comes from the original image, so a smaller mask makes getPixel throw.
        val outputBitmap = createBitmap(width, height)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Pixels that are exactly white in the mask stay white; everything else becomes black.
                if (whiteMask.getPixel(x, y) != Color.WHITE) {
                    // Off-white or partly transparent white mask pixels also turn black.
                    outputBitmap.setPixel(x, y, Color.BLACK)
                } else {
                    outputBitmap.setPixel(x, y, Color.WHITE)
                }
            }
        }
        return outputBitmap
    }
}
