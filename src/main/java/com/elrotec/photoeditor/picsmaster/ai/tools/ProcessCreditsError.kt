package com.elrotec.photoeditor.picsmaster.ai.tools

import android.app.Activity

import com.elrotec.photoeditor.picsmaster.R

class ProcessCreditsError private constructor(
    private val activity: Activity,
    private val showError: (String) -> Unit,
    private val endProcess: () -> Unit
) {
    constructor(activity: AiRemoveObjectActivity) :
        this(activity, { activity.showError(it) }, { activity.isProcess = false })
    constructor(activity: AiRestoreImageActivity) :
        this(activity, { activity.showError(it) }, { activity.isProcess = false })

    suspend operator fun invoke() {
        // Shows the generic error and clears the processing flag together, so the user can retry.
        showError(activity.getString(R.string.error_occ))
        endProcess()
    }
}
