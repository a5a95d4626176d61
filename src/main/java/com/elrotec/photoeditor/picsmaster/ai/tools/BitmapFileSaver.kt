/*
 * Saves the activity's fixed bitmap as a PNG through SaveFile, named with the app name and a
 * random UUID.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.util.UUID

class BitmapFileSaver(private val activity: AiFixLightActivity) {

    /**
     * fixBitmap must be set before calling save, or the !! throws.
     */
    fun save() = SaveFile.saveFile(
        activity,
        activity.fixBitmap!!,
        "png",
        activity.getString(R.string.app_name) + "_" +UUID.randomUUID(),
        null
    )
}
