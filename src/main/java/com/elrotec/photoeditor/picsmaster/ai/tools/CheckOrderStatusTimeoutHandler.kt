/*
 * Shows a fixed timeout error on the activity, then refunds credits through the activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal class CheckOrderStatusTimeoutHandler(private val activity: AiReplaceObjectActivity) {
    fun execute() {
        activity.showError("Timeout: Image processing took too long.")
        activity.refundCredits()
    }
}
