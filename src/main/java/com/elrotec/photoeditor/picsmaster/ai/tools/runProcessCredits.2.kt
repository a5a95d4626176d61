package com.elrotec.photoeditor.picsmaster.ai.tools

/**
 * Suspending wrapper so processCredits can be launched from a coroutine.
 */
private suspend fun AiReplaceObjectActivity.runProcessCredits() {
    processCredits()
}
