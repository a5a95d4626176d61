/*
 * Reports a failed background replacement with the exception's message, then calls refundCredits
 * on the screen.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal class ReplaceBackgroundFailure(
    private val activity: AiBackgroundReplaceActivity,
    private val e: Exception
) {

    fun handle() {
        activity.showError("Error: ${e.message}")
        activity.refundCredits()
    }
}
