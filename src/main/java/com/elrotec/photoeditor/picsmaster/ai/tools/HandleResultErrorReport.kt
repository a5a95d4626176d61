/*
 * Shows a result-parsing failure with its message, then refunds the credits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal fun AiUpscaleActivity.reportResultError(e: Exception) {
    showError("Error parsing result: ${e.message}")
    refundCredits()
}
