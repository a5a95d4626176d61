package com.elrotec.photoeditor.picsmaster.ai.tools

import android.app.Activity
import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

// --- Helper Classes for deductCreditsAndStartTask ---

internal class DeductCreditsErrorHandler private constructor(
    private val activity: Activity,
    private val error: Throwable,
    private val showError: (String) -> Unit,
    private val endProcess: () -> Unit
) {
    constructor(activity: AiRemoveObjectActivity, error: Throwable) :
        this(activity, error, { activity.showError(it) }, { activity.apply { isProcess = false } })
    constructor(error: Throwable, activity: AiReplaceObjectActivity) :
        this(activity, error, { activity.showError(it) }, { activity.isProcess = false })

    suspend fun invoke() = execute()

    /**
     * Messages are compared as exact text; any other message, or none, shows the generic error.
     */
    fun execute() {
        // Missing credits or a signed-out user lead to the upgrade screen
        if (error.message == "Insufficient credits" || error.message == "User not authenticated") {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
        } else {
            showError(activity.getString(R.string.error_occ))
        }

        // Cleared after either branch, whatever the error was; no refund here, unlike the
        // order-status handlers.
        endProcess()
    }
}
