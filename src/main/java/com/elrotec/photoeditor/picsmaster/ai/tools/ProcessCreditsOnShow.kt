package com.elrotec.photoeditor.picsmaster.ai.tools

class ProcessCreditsOnShow(private val activity: AiRemoveObjectActivity) {
    /**
     * Runs after an ad shows, to deduct credits and start the task.
     */
    suspend fun invoke() {
        activity.deductCreditsAndStartTask()
    }
}
