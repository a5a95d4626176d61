/*
 * Shows an enhancement failure with its message, then refunds the credits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal fun AiUpscaleActivity.reportEnhanceError(e: Exception) {
    showError("Error: ${e.message}")
    refundCredits()
}
