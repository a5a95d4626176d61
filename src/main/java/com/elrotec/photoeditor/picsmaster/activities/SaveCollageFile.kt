/*
 * Saves a collage bitmap as JPEG through SaveFile. The name is the app name plus a random UUID, so
 * repeated saves get distinct names. Returns a File or null.
 */
package com.elrotec.photoeditor.picsmaster.activities

import android.graphics.Bitmap

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

fun saveCollageFile(activity: CollageActivity, bitmap: Bitmap): File? {
    return SaveFile.saveFile(activity, bitmap, "jpeg", activity.getString(R.string.app_name) + "_" + UUID.randomUUID(), null)
}
