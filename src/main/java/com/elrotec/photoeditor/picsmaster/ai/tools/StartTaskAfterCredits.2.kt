package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

internal class StartTaskAfterCredits(
    private val activity: AiReplaceObjectActivity,
    private val type: CreditType
) {
    fun execute() {
        // Only forwards the credit type to the activity's startTask.
        activity.startTask(type)
    }
}
