/*
 * Shows the exception message after "Error: ", then calls the activity's refundCredits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class EnhanceImageError(
    private val activity: AiRestoreImageActivity,
    private val e: Exception,
) {
    suspend operator fun invoke() {
        activity.showError("Error: ${e.message}")
        activity.refundCredits()
    }
}
