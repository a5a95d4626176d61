package com.elrotec.photoeditor.picsmaster.listener

import android.graphics.Bitmap

/**
 * Receives a bitmap once it has been loaded, downloaded or rendered.
 */
fun interface OnSaveBitmap {
    fun onGetBitmap(bitmap: Bitmap)
}
