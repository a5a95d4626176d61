/*
 * Stores a credit type and, when run, starts the matching task on the fix-light or replace-object
 * activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

internal class StartTaskAfterCredits private constructor(
    private val startTask: (CreditType) -> Unit,
    private val type: CreditType) {

    /**
     * The constructors capture the activity in a lambda, so run only forwards the stored type to
     * startTask.
     */
    constructor(activity: AiFixLightActivity, type: CreditType) : this({ activity.startTask(it) }, type)
    constructor(activity: AiReplaceObjectActivity, type: CreditType) : this({ activity.startTask(it) }, type)

    fun execute() = run()

    fun run() {
        startTask(type)
    }
}
