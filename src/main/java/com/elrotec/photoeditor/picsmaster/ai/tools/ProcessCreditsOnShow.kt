/*
 * Sends the remove-object and upscale screens into their own deductCreditsAndStartTask from a
 * suspend call.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class ProcessCreditsOnShow(private val activity: AiRemoveObjectActivity) {
    suspend fun invoke() {
        activity.deductCreditsAndStartTask()
    }
}

internal suspend fun AiUpscaleActivity.processCreditsOnShow() {
    deductCreditsAndStartTask()
}
