/*
 * Delegates straight to the activity's processCredits, suspending until it completes.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

class SetupListenersProcessCredits(
    private val activity: AiRestoreImageActivity,
) {
    suspend operator fun invoke() {
        activity.processCredits()
    }
}
