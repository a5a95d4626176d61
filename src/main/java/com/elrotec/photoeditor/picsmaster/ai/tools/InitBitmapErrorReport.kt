/*
 * Shows a bitmap setup failure's message; a null message displays as the text "null".
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal fun AiUpscaleActivity.reportInitBitmapError(e: Exception) {
    showError(e.message.toString())
}
