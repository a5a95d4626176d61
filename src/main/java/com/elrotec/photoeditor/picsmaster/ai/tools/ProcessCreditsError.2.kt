package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

class ProcessCreditsError(
    private val activity: AiRestoreImageActivity,
) {
    suspend operator fun invoke() {
        activity.showError(activity.getString(R.string.error_occ))
        // Reset so the user can retry after the generic error.
        activity.isProcess = false
    }
}
