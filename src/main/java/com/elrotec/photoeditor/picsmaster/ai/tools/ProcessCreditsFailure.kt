/*
 * Handles a failed credit step on the background-replace screen by showing the generic error text
 * and clearing its isProcess flag.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

internal class ProcessCreditsFailure(
    private val activity: AiBackgroundReplaceActivity,
) {

    fun handle() {
        activity.showError(activity.getString(R.string.error_occ))
        activity.isProcess = false
    }
}
