/*
 * Runs credit processing as a suspending call, so callers must be inside a coroutine.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal suspend fun AiUpscaleActivity.setupListenerProcessCredits() {
    processCredits()
}
