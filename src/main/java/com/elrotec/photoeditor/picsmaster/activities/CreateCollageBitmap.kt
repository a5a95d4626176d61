package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.utils.SaveFile

/**
 * Renders the activity's collage grid view into a Bitmap through SaveFile.createBitmap.
 */
fun createCollageBitmap(activity: CollageActivity): Bitmap {
    return SaveFile.createBitmap(activity.binding.gridView)
}
