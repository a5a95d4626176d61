/*
 * Wraps the activity's processCredits call as an Action.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class ProcessCreditsAction(private val activity: AiRemoveBgActivity): Action {
    override suspend fun run() {
        activity.processCredits()
    }
}
