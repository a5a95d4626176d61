/*
 * Shows the generic error_occ message, then clears isProcess so the activity is no longer flagged
 * as processing.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

class ShowProcessError(private val activity: AiRemoveBgActivity):Action {
    override suspend fun run() {
        activity.showError(activity.getString(R.string.error_occ))
        activity.isProcess = false
    }
}
