package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

class StartTaskAfterCredits(
    private val activity: AiFixLightActivity,
    private val type: CreditType) {

    /**
     * Passes the credit type unchanged to the activity's startTask.
     */
    fun run() {
        activity.startTask(type)
    }
}
