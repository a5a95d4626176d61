/*
 * Reports an enhancement failure with its message, refunds credits and clears the activity's
 * processing flag.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class EnhanceImageErrorHandler(
    private val activity: AiFixLightActivity,
    private val e: Exception) {

    fun run() {
        activity.showError("Error: ${e.message}")
        activity.refundCredits()
        activity.isProcess = false
    }
}
