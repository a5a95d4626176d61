/*
 * Passes a saved mask file to the remove-object activity's createTask from a suspend call.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import java.io.File

class ProcessPaintedImageCreateTask(private val activity: AiRemoveObjectActivity, private val maskFile: File) {
    suspend fun invoke() {
        activity.createTask(maskFile)
    }
}
