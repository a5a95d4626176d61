/*
 * Reports that image processing timed out, then refunds the credits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

private suspend fun AiBackgroundReplaceActivity.onCheckOrderStatusTimeout() {
    showError("Timeout: Image processing took too long.")
    refundCredits()
}
