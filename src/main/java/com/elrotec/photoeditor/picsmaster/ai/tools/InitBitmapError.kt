/*
 * Shows the bare exception message; a null message prints as null.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class InitBitmapError(
    private val activity: AiRestoreImageActivity,
    private val e: Exception,
) {
    suspend operator fun invoke() {
        activity.showError(e.message.toString())
    }
}
