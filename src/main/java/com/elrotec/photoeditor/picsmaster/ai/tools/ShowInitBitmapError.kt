/*
 * Shows the exception's message as an error; a null message displays as "null".
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class ShowInitBitmapError(private val activity: AiRemoveBgActivity, private val e: Exception):Action {
    override suspend fun run() {
        activity.showError(e.message.toString())
    }
}
