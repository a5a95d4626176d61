/*
 * Delegates to resizeBitmapIfNeeded and returns its result unchanged.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

fun CollageActivity.resizedBitmap(bitmap: Bitmap): Bitmap {
    return resizeBitmapIfNeeded(bitmap)
}
