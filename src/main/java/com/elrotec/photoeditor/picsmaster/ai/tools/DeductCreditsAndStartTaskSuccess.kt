/*
 * Forwards the stored credit type to the activity's startTask, suspending until it returns.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

class DeductCreditsAndStartTaskSuccess(
    private val activity: AiRestoreImageActivity,
    private val type: CreditType,
) {
    suspend operator fun invoke() {
         activity.startTask(type)
    }
}
