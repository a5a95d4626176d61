/*
 * Writes the editor view's current bitmap as a JPEG named from the app name plus a random UUID,
 * and returns null when the view has no bitmap.
 */
package com.elrotec.photoeditor.picsmaster.activities

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

suspend fun saveCurrentBitmap(activity: EditorActivity): File? {
    return activity.binding.perfectView.currentBitmap?.let { bitmap ->
        SaveFile.saveFile(
            activity,
            bitmap,
            "jpeg",
            activity.getString(R.string.app_name) + "_" + UUID.randomUUID(),
            null
        )
    }
}
