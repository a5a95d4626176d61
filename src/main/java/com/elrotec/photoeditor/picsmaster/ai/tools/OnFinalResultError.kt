/*
 * Reports an error while handling the final result, then refunds the credits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

private suspend fun AiBackgroundReplaceActivity.onFinalResultError(e: Exception) {
    showError("Error processing final result: ${e.message}")
    refundCredits()
}
