/*
 * Shows an error with the exception's message from final-result processing, then refunds credits
 * through the activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal class HandleFinalResultErrorHandler(
    private val activity: AiReplaceObjectActivity,
    private val e: Exception
) {
    fun execute() {
        activity.showError("Error processing final result: ${e.message}")
        activity.refundCredits()
    }
}
