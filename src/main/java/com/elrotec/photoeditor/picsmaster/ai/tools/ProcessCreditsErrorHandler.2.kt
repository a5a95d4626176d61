package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

internal class ProcessCreditsErrorHandler(private val activity: AiReplaceObjectActivity) {
    fun execute() {
        activity.showError(activity.getString(R.string.error_occ))
        // Clears the in-progress flag; credits are not refunded on this path.
        activity.isProcess = false
    }
}
