package com.elrotec.photoeditor.picsmaster.ai.tools

/**
 * Runs inside the coroutine ProcessCreditsAdListener launches once the ad shows.
 */
internal suspend fun AiUpscaleActivity.processCreditsOnShow() {
    deductCreditsAndStartTask()
}
