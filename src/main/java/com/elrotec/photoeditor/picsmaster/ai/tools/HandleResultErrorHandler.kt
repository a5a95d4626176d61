/*
 * Reports a result-parsing failure with its message, refunds credits and clears the activity's
 * processing flag.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class HandleResultErrorHandler(
    private val activity: AiFixLightActivity,
    private val e: Exception) {

    fun run() {
        activity.showError("Error parsing result: ${e.message}")
        activity.refundCredits()
        activity.isProcess = false
    }
}
