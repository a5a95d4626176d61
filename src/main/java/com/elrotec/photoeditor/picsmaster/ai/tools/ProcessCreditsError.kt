package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

class ProcessCreditsError(private val activity: AiRemoveObjectActivity) {
    suspend fun invoke() {
        // Shows the generic error and clears the processing flag together.
        activity.apply {
            showError(getString(R.string.error_occ))
            isProcess = false
        }
    }
}
