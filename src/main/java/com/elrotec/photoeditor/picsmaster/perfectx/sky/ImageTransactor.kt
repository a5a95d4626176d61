package com.elrotec.photoeditor.picsmaster.perfectx.sky

import android.graphics.Bitmap

/** Works on one image and shows its result; stop() releases what it holds. */
interface ImageTransactor {
    fun process(bitmap: Bitmap, overlay: GraphicOverlay)
    fun stop()
}
