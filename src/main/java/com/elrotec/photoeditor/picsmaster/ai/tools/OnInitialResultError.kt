/*
 * Reports an error while handling the initial result, then refunds the credits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

private suspend fun AiBackgroundReplaceActivity.onInitialResultError(e: Exception) {
    showError("Error processing initial result: ${e.message}")
    refundCredits()
}
