/*
 * Holds a CreditType given at construction and passes it to activity.startTasks when this Action
 * runs.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.model.CreditType

class StartTasksAction(private val activity: AiRemoveBgActivity,private val type: CreditType): Action {
    override suspend fun run() {
        activity.startTasks(type)
    }

}
