/*
 * Forwards a credit type to the remove-object activity's startTask from a suspend call.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

class DeductCreditsStartTask(private val activity: AiRemoveObjectActivity, private val type: CreditType) {
    suspend fun invoke() {
        activity.startTask(type)

    }
}
