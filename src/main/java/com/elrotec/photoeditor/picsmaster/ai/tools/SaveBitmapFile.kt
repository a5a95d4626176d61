package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

internal class SaveBitmapFile(
    private val activity : AiBackgroundReplaceActivity,
) {

    /**
     * Requires selectedBitmap to be set; the name is the app name, "_" and a random UUID.
     */
    fun save(): File? {
        return SaveFile.saveFile(
            activity,
            activity.selectedBitmap!!,
            "png",
            activity.getString(R.string.app_name) +"_"+ UUID.randomUUID(),
            null
        )
    }
}
