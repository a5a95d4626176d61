package com.elrotec.photoeditor.picsmaster.ai.tools

class InitBitmapErrorHandler(
    private val activity: AiFixLightActivity,
    private val e: Exception) {

    fun run() {
        // A null message prints as "null"; no refund, and isProcess is left unchanged.
        activity.showError("${e.message}")
    }
}
