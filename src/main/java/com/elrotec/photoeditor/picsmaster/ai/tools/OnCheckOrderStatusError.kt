/*
 * Reports a failed order-status check with its exception message, then refunds the credits.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

private suspend fun AiBackgroundReplaceActivity.onCheckOrderStatusError(e: Exception) {
    showError("Error checking order status: ${e.message}")
    refundCredits()
}
