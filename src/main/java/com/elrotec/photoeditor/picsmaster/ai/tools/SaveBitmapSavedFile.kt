/*
 * Saves the activity's fixBitmap as PNG through SaveFile, named by the app name, an underscore and
 * a random UUID, returning SaveFile's nullable result.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

class SaveBitmapSavedFile(
    private val activity: AiRestoreImageActivity,
) {
    suspend operator fun invoke(): File? {
        // fixBitmap must already be set.
        return SaveFile.saveFile(
            activity,
            activity.fixBitmap!!,
            "png",
            activity.getString(R.string.app_name) + "_" + UUID.randomUUID(),
            null,
        )
    }
}
