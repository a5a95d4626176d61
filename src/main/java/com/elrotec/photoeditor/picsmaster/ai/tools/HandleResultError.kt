/*
 * Shows the exception message after "Error parsing result: ", then calls refundCredits on the
 * activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class HandleResultError(
    private val activity: AiRestoreImageActivity,
    private val e: Exception,
) {
    suspend operator fun invoke() {
        activity.showError("Error parsing result: ${e.message}")
        activity.refundCredits()
    }
}
