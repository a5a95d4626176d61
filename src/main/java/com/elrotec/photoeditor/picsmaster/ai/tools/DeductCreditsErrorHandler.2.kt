package com.elrotec.photoeditor.picsmaster.ai.tools

import android.content.Intent

import com.elrotec.photoeditor.picsmaster.R
import com.elrotec.photoeditor.picsmaster.activities.UpgradeActivity

// --- Helper Classes for deductCreditsAndStartTask ---

internal class DeductCreditsErrorHandler(
    private val error: Throwable,
    private val activity: AiReplaceObjectActivity
) {
    fun execute() {
        // Matched by exact message text; any other wording gets the generic error.
        if (error.message == "Insufficient credits" || error.message == "User not authenticated") {
            activity.startActivity(Intent(activity, UpgradeActivity::class.java))
        } else {
            activity.showError(activity.getString(R.string.error_occ))
        }
        // Reset on both branches; no refund here, unlike the order-status handlers.
        activity.isProcess = false
    }
}
