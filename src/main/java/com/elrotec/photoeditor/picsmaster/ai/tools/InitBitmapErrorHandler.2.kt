package com.elrotec.photoeditor.picsmaster.ai.tools

class InitBitmapErrorHandler(private val activity: AiRemoveObjectActivity, private val e: Exception) {
    suspend fun invoke() {
        // A null message is shown as the text "null".
        activity.showError(e.message.toString())
    }
}
