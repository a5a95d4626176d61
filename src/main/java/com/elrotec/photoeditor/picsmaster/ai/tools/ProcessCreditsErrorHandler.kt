/*
 * Shows the generic error string and ends processing on either the fix-light or the replace-object
 * activity.
 */
package com.elrotec.photoeditor.picsmaster.ai.tools

import android.app.Activity

import com.elrotec.photoeditor.picsmaster.R

internal class ProcessCreditsErrorHandler private constructor(
    private val activity: Activity,
    private val showError: (String) -> Unit,
    private val endProcess: () -> Unit
) {
    /**
     * The activity is kept as a plain Activity to read the string resource, while the lambdas
     * reach each type's own showError and isProcess.
     */
    constructor(activity: AiFixLightActivity) :
        this(activity, { activity.showError(it) }, { activity.isProcess = false })
    constructor(activity: AiReplaceObjectActivity) :
        this(activity, { activity.showError(it) }, { activity.isProcess = false })

    /**
     * execute is an alias for run.
     */
    fun execute() = run()

    fun run() {
        showError(activity.getString(R.string.error_occ))
        endProcess()
    }
}
