package com.elrotec.photoeditor.picsmaster.ai.tools

import com.elrotec.photoeditor.picsmaster.R

class ProcessCreditsErrorHandler(private val activity: AiFixLightActivity) {

    fun run() {
        // Shows only the generic message and does not refund credits.
        activity.showError(activity.getString(R.string.error_occ))
        activity.isProcess = false
    }
}
