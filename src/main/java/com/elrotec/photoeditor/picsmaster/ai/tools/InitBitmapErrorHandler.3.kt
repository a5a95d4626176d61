package com.elrotec.photoeditor.picsmaster.ai.tools

// --- Helper Classes for initBitmap ---

internal class InitBitmapErrorHandler(private val activity: AiReplaceObjectActivity, private val e: Exception) {
    fun execute() {
        // toString() yields "null" when the exception has no message; no refund.
        activity.showError(e.message.toString())
    }
}
