package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

class SaveBitmapFile(private val activity: AiRemoveObjectActivity) {
    suspend fun invoke(): File {
        // The random UUID suffix avoids name clashes; this throws if resultBitmap is null.
        return SaveFile.saveFile(
            activity,
            activity.resultBitmap!!,
            "png",
            activity.getString(R.string.app_name) + "_" + UUID.randomUUID(),
            null
        )
    }
}
