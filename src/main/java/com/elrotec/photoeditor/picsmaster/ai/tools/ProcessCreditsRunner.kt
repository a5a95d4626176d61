/*
 * Runs the background-replace screen's processCredits as a suspending call.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

internal class ProcessCreditsRunner(
    private val activity: AiBackgroundReplaceActivity
) {

    suspend fun run() {
        activity.processCredits()
    }
}
