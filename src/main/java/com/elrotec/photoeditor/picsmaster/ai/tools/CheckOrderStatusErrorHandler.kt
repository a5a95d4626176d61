/*
 * Shows an error that includes the exception message from a failed order-status check, then
 * refunds credits through the activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

// --- Helper Classes for checkOrderStatus ---

internal class CheckOrderStatusErrorHandler(
    private val activity: AiReplaceObjectActivity,
    private val e: Exception
) {
    fun execute() {
        activity.showError("Error checking order status: ${e.message}")
        activity.refundCredits()
    }
}
