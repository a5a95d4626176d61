/*
 * Saves the activity's resultBitmap as a PNG through SaveFile.saveFile, named from the app name
 * plus a random UUID so repeated saves differ; the class serves AiRemoveBgActivity and the
 * extension serves AiReplaceObjectActivity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.utils.SaveFile

import java.io.File
import java.util.UUID

class SaveResultBitmap(private val activity: AiRemoveBgActivity):SuspendAbleFunction<File?> {
    override suspend fun run(): File? {
        return SaveFile.saveFile(
            activity,
            activity.resultBitmap!!,
            "png",
            activity.getString(R.string.app_name) + "_" + UUID.randomUUID(),
            null
        )
    }
}

internal fun AiReplaceObjectActivity.saveResultBitmap(): File? {
    // Throws if resultBitmap is still null.
    return SaveFile.saveFile(
        this,
        resultBitmap.let { it!! },
        "png",
        getString(R.string.app_name) + "_" + UUID.randomUUID(),
        null
    )
}
